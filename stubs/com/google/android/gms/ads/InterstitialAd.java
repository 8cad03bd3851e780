/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app
 * calls. There is no ad server, so every load ends with "no fill" and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** The older interstitial API, used by classes from other versions of the app. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails inside this call; with no listener set, the failure goes unnoticed.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** Nothing ever loads, so there is nothing to show. */
    public void show() {
        Log.d("InterstitialAd", "show: the interstitial has not loaded");
    }
}
