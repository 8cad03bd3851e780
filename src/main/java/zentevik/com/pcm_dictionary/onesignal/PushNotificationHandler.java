/*
 * Application subclass whose onCreate runs before any activity and sets process-wide static state
 * for the screens: the subscription code, the ad flag, the last pushed launch address and the last
 * tapped quiz id. It registers the OneSignal open handler, which starts Wbopen with no extras, so
 * the address reaches Wbopen only through url. The interstitial lives in an instance field reached
 * through getInstance, which returns null until onCreate has run. Running onCreate again re-reads
 * the preference and recomputes AdFlag, which is how the tests play a new start.
 */
package zentevik.com.pcm_dictionary.onesignal;

import android.app.Application;
import android.content.Intent;

import zentevik.com.pcm_dictionary.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.onesignal.OneSignal;

/**
 * The application. At start it reads the premium subscription, starts the push client, whose
 * opened notifications show their launch address in Wbopen, and loads the shared interstitial
 * while ads are on.
 */
public class PushNotificationHandler extends Application {

    /**
     * 0 while ads are on, 1 once a premium subscription is stored.
     */
    public static int AdFlag;
    /**
     * The stored subscription code, "786" monthly, "787" yearly or "788" one-time; "" for none.
     */
    public static String SubscriptionValue = "";
    /**
     * Launch address of the last opened push notification.
     */
    public static String url;
    /**
     * Id of the quiz tapped last in a subject's quiz list.
     */
    public static String quiznumber;

    private static PushNotificationHandler instance;

    public InterstitialAd mInterstitialAd;

    public static PushNotificationHandler getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already works for anything the calls below trigger.
        instance = this;

        // MainTestProductOne stores the code under "value" in "subscription" after a purchase.
        SubscriptionValue = getSharedPreferences("subscription", MODE_PRIVATE).getString("value", "");
        // Only these three exact codes turn ads off. Any other stored string leaves AdFlag at 0:
        // "123" gives 0, and so does "" when nothing was bought.
        if (SubscriptionValue.equals("786") || SubscriptionValue.equals("787") || SubscriptionValue.equals("788")) {
            AdFlag = 1;
        } else {
            AdFlag = 0;
        }

        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        OneSignal.setNotificationOpenedHandler(result -> {
            url = result.getNotification().getLaunchURL();
            Intent intent = new Intent(this, Wbopen.class);
            // The application context has no task of its own, so starting an activity from it
            // needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        // The interstitial preload is decided only here. While AdFlag is 1, nothing is requested
        // and mInterstitialAd stays null.
        if (AdFlag == 0) {
            LoadAds();
        }
    }

    /**
     * Loads an interstitial into mInterstitialAd; it stays null while none has loaded.
     */
    public void LoadAds() {
        // Each call is one asynchronous request. A failure overwrites any earlier loaded ad with
        // null, so callers must check for null before showing.
        InterstitialAd.load(this, getString(R.string.ad_unit_Full), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
}
