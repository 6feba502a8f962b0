/*
 * Robolectric tests of the session index, reached from home. The index lays the RecyclerView out
 * tall enough to bind all 16 rows. The tests check ad rows at 0, 3 and 7, the 13 sessions between
 * them, and the initialPage that a row's click passes to the viewer. A click opens the viewer at
 * once or only after an interstitial closes, depending on the ads state stored before launch.
 */
package ixmevio.biology.xinotes;

import static ixmevio.biology.xinotes.HomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    static IndexActivity index() throws Exception {
        MainActivity home = HomeTest.home();
        home.mainMenu.performClick();
        IndexActivity index = Start.follow(home, IndexActivity.class);
        // Lays out every row at once.
        index.mRecyclerView.layout(0, 0, 480, 20000);
        return index;
    }

    static View row(IndexActivity index, int position) {
        // Works only after index() has laid out every row; an unbound position gives a null holder
        // and a NullPointerException.
        return index.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asserts the 16 rows: ads at 0, 3 and 7 shown as the ads state says, the sessions in order. */
    static void assertRows(IndexActivity index, int adVisibility, String adText) {
        RecyclerView list = index.mRecyclerView;
        assertEquals(16, list.getAdapter().getItemCount());
        int session = 0;
        for (int position = 0; position < 16; position++) {
            IndexAdapter.MyViewHolder holder = (IndexAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position);
            if (position == 0 || position == 3 || position == 7) {
                assertEquals(adVisibility, holder.template.getVisibility());
                assertEquals(adText, holder.template.getText().toString());
            } else {
                // Sessions are counted apart from positions, so row 1 is Session 1, row 4 is
                // Session 3 and row 15 is Session 13.
                session++;
                assertEquals("Session " + session, holder.ivItemTwoTitle.getText().toString());
                assertTrue(holder.image.getDrawable() != null);
            }
        }
        assertEquals(13, session);
    }

    @Test
    public void listsSessionsBetweenAdRows() throws Exception {
        IndexActivity index = index();
        // Idling delivers the native ads queued by AdLoader, which put the text "Ad" on each
        // template.
        idle();
        assertRows(index, View.VISIBLE, "Ad");
    }

    @Test
    public void withAdsOffHidesAdRowsAndOpensSessionsAtOnce() throws Exception {
        HomeTest.adsOffUntil(System.currentTimeMillis() + 3600000);
        IndexActivity index = index();
        idle();
        // With ads off, the templates are hidden and never given an ad, so their text stays empty.
        assertRows(index, View.GONE, "");
        row(index, 2).performClick();
        // Row 2 is Session 2, whose first page is 9.
        assertEquals(9, shadowOf(index).getNextStartedActivity().getIntExtra("getInitialPage", 0));
    }

    @Test
    public void sessionOpensViewerAfterTheInterstitial() throws Exception {
        IndexActivity index = index();
        row(index, 2).performClick();
        // With ads on, the click shows an interstitial first, so no activity has started yet.
        assertNull(shadowOf(index).getNextStartedActivity());
        // While that ad shows, none is loaded: the button opens its session at once.
        row(index, 1).findViewById(R.id.customButton).performClick();
        assertEquals(2, shadowOf(index).getNextStartedActivity().getIntExtra("getInitialPage", 0));
        idle();
        // idle runs the interstitial's queued close, which starts the viewer for the row tapped
        // first, on page 9.
        assertEquals(9, shadowOf(index).getNextStartedActivity().getIntExtra("getInitialPage", 0));
    }

    @Test
    public void upArrowGoesBack() throws Exception {
        IndexActivity index = index();
        shadowOf(index).clickMenuItem(android.R.id.home);
        assertTrue(index.isFinishing());
    }
}
