/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the other-version BiologyTest calls. There is no ad server, so a load ends with "no fill".
 */
package com.facebook.ads;

import android.content.Context;

/**
 * loadAd reports no fill synchronously, inside the call; the SDK answers later.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }
}
