/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the other-version BiologyTest calls. There is no ad server, so a load ends with "no fill".
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
