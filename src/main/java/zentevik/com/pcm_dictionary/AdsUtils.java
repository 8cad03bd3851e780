/*
 * Helpers that start Google Mobile Ads and request ads. One fills a given banner view. The other
 * loads a full-screen interstitial and shows it over a given activity as soon as it arrives. Both
 * call MobileAds.initialize first and then request an ad straight away, without waiting for the
 * initialization callback.
 */
package zentevik.com.pcm_dictionary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Map;

public class AdsUtils {

    /**
     * Makes the banner visible before any ad arrives, so its space is taken while the request is
     * still pending. The ad unit must already be set on the AdView, since none is set here.
     */
    public static void showGoogleBannerAd(Context context, final AdView adView) {

        adView.setVisibility(View.VISIBLE);

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs one line per mediation adapter with its description and latency, only for
                // diagnostics.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public static void showGoogleInterstitialAd(final Context context, final Activity activity) {

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // The ad unit id comes from the ad_unit_Full string resource. The loaded ad is shown on
        // the passed activity, so that activity should still be in the foreground when loading
        // finishes.
        InterstitialAd.load(context,context.getResources().getString(R.string.ad_unit_Full), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Show the ad as soon as it has loaded
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }
}
