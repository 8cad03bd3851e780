/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls. There is no ad server, so every load ends with "no fill" and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner's place in a layout; with no fill it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs: unlike the SDK, no listener hears of the failure.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "banner: " + LoadAdError.noFill().getMessage());
    }
}
