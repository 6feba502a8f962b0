/*
 * Robolectric tests of the page viewer. Each test reaches the viewer through home and the index
 * with ads off, so no interstitial stands between the tap and the viewer. The shown page is judged
 * from the last HTML loaded into the web view, which must hold the image path as a src attribute.
 * Page turns come from touch sequences dispatched straight to the web view.
 */
package ixmevio.biology.xinotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Opens the session at the given index row from the start, with ads off. */
    static ViewerActivity viewer(int row) throws Exception {
        HomeTest.adsOffUntil(System.currentTimeMillis() + 3600000);
        IndexActivity index = IndexTest.index();
        IndexTest.row(index, row).performClick();
        return Start.follow(index, ViewerActivity.class);
    }

    static void assertShows(ViewerActivity viewer, String image) {
        // Holds only when the template puts {page} inside src quotes; page 9 must appear as
        // src="pages/009.jpg".
        assertTrue(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains("src=\"" + image + "\""));
    }

    /** A quick horizontal swipe on the page from one x to another. */
    static void fling(ViewerActivity viewer, float fromX, float toX) {
        viewer.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        // Down, move and up events 10 ms apart at a fixed y of 100 make a purely horizontal fling;
        // from 300 to 50 is a leftward swipe, which goes to the next page.
        viewer.webView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        viewer.webView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void opensTheSessionsFirstPage() throws Exception {
        assertShows(viewer(2), "pages/009.jpg");
    }

    @Test
    public void swipesTurnPagesButNotBeforeTheFirst() throws Exception {
        ViewerActivity viewer = viewer(1);
        fling(viewer, 300, 50);
        // Row 1 opens page 2, so one left fling reaches page 3 and two right flings then return to
        // page 1.
        assertShows(viewer, "pages/003.jpg");
        fling(viewer, 50, 300);
        fling(viewer, 50, 300);
        assertShows(viewer, "pages/001.jpg");
        fling(viewer, 50, 300);
        // A third right fling would target page 0, which showPage ignores.
        assertShows(viewer, "pages/001.jpg");
    }

    @Test
    public void gridShowsEveryPageAndOpensTheTappedOne() throws Exception {
        ViewerActivity viewer = viewer(1);
        GridView grid = viewer.gridView;
        assertEquals(View.GONE, grid.getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.pages);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // There are 200 thumbnails; position 199 is the last one, page 200.
        assertEquals(200, grid.getAdapter().getCount());
        assertNotNull(((BitmapDrawable) ((ImageView) grid.getAdapter().getView(199, null, grid)).getDrawable()).getBitmap());
        grid.performItemClick(null, 199, 0);
        assertEquals(View.GONE, grid.getVisibility());
        assertShows(viewer, "pages/200.jpg");
        fling(viewer, 300, 50);
        // A left fling on the last page targets page 201, which is out of range and ignored.
        assertShows(viewer, "pages/200.jpg");
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
