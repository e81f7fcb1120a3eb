// Stand-in for the AdMob banner (ad service, not rebuilt): no network; it shows the background
// that its layout gives it once an ad is "loaded", on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final Drawable banner;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = getBackground();
        setBackground(null);
    }

    /**
     * The request is ignored and nothing is fetched.
     */
    public void loadAd(AdRequest request) {
        post(() -> setBackground(banner));
    }
}
