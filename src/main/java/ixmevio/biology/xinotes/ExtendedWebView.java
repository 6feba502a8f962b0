/*
 * A WebView that can report whether its content can still scroll left or right.
 */
package ixmevio.biology.xinotes;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
	public boolean canScrollHor(int direction) {
		final int offset = computeHorizontalScrollOffset();
		final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();

		if (range == 0) return false;
		if (direction < 0) {
			return (offset > 0);
		}
		else {
			// Zero or a positive direction means rightward; with a range of 500, offset 498 gives
			// true but 499 already counts as the end.
			return (offset < range - 1);
		}
	}
}
