/*
 * Requests one native ad per call from the AdMob unit named by the ad_unit_Native string resource.
 * Nothing keeps the loaded ad, so every call starts a fresh request and a new round of callbacks.
 * A loaded ad only reveals the passed view. A failed load only logs its message under the
 * "AdmobAds" tag, which is the tag the tests count.
 */
package zentevik.com.pcm_dictionary;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AdmobAds {

    /**
     * Asks for a native ad. A loaded ad makes the given view visible; the callers pass no view.
     */
    public static void loadNativeAds(Activity activity, final View view) {
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_unit_Native))
                .forNativeAd(nativeAd -> {
                    // The null check lets callers ask for an ad without a view to reveal; a loaded
                    // ad then has no visible effect.
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AdmobAds", "Native ad failed to load: " + loadAdError.getMessage());
                    }
                })
                .build();
        // loadAd returns at once; the callbacks above run later, when the request completes.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
