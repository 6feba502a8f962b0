// Stand-in for Google's native ad templates, which are not served here: a view that shows
// "Ad" once a native ad is set on it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends TextView {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        // Only sets text; the real one binds ad assets.
        setText("Ad");
    }
}
