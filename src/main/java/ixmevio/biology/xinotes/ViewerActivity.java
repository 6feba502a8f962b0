/*
 * Shows one page image at a time by filling the page.html asset template into a web view. The user
 * moves between pages with horizontal flings or jumps there from a grid of thumbnails. The first
 * page comes from the intent extra getInitialPage, which defaults to 1. All moves go through
 * showPage, which checks the range against the number_of_pages resource and records the page that
 * the fling handler steps from.
 */
package ixmevio.biology.xinotes;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

public class ViewerActivity extends AppCompatActivity {

    ExtendedWebView webView;
    GridView gridView;
    private String template;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The reader gives null when the asset can't be read; the page is then left blank.
        template = FileUtil.readFileFromAssetsToString(this, "page.html");
        if (template == null) {
            template = "";
        }

        webView = findViewById(R.id.webView);
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                // Only mostly horizontal flings count. For example, dx -250 with dy 20 passes,
                // while a fling with equal or larger vertical travel is left to the web view.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A finger moving left turns to the next page, one moving right to the previous,
                // once the page itself can't scroll further that way.
                int direction = dx < 0 ? 1 : -1;
                if (webView.canScrollHor(direction)) {
                    return false;
                }
                // showPage drops targets outside the range, so a right fling on page 1 changes
                // nothing yet still returns true.
                showPage(page + direction);
                return true;
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A true result, from a fling that turned the page, keeps the event from the web
                // view; otherwise the web view handles the touch as usual.
                return detector.onTouchEvent(event);
            }
        });

        gridView = findViewById(R.id.gridView);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            gridView.setVisibility(View.GONE);
            // Grid positions start at 0 and pages at 1, so the thumbnail at position 199 opens
            // page 200.
            showPage(position + 1);
        });

        // Falls back to page 1 when the starting intent carries no getInitialPage extra.
        showPage(getIntent().getIntExtra("getInitialPage", 1));
    }

    /** Shows the given page, from 1 to the number of pages; others are ignored. */
    void showPage(int number) {
        if (number < 1 || number > getResources().getInteger(R.integer.number_of_pages)) {
            return;
        }
        page = number;
        // Pads the page number to three digits: page 9 gives pages/009.jpg and page 200 gives
        // pages/200.jpg.
        String image = String.format("pages/%03d.jpg", number);
        webView.loadDataWithBaseURL("file:///android_asset/", template.replace("{page}", image),
                "text/html", "utf-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.pages:
                // The thumbnails are decoded only once the grid is first asked for.
                if (gridView.getAdapter() == null) {
                    gridView.setAdapter(new PagesAdapter(this));
                }
                gridView.setVisibility(View.VISIBLE);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
