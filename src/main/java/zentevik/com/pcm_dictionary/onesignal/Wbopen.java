package zentevik.com.pcm_dictionary.onesignal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zentevik.com.pcm_dictionary.AdmobAds;
import zentevik.com.pcm_dictionary.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens PushNotificationHandler.url in a WebView and shows an interstitial after a 3 second delay
 * and again when the user leaves the screen.
 */
public class Wbopen extends Activity {
    private boolean mIsBackButtonPressed;
    private static final int SPLASH_DURATION = 3000; // 3 seconds
    ProgressDialog progressDialog;
    private WebView webView;
    String url;
    int aty = 1;
    String TAG = "GCM Tutorial::Activity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbopen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Ads are skipped when SubscriptionValue is "786", "787" or "788"; startAdDelay repeats this
        // same check.
        if (!PushNotificationHandler.SubscriptionValue.equals("786") && (!PushNotificationHandler.SubscriptionValue.equals("787")) && (!PushNotificationHandler.SubscriptionValue.equals("788"))) {
            AdmobAds.loadNativeAds(Wbopen.this, null);
        }
        // The URL comes from a static field, so it must be set before this activity starts.
        url = PushNotificationHandler.url;
        webView = (WebView) findViewById(R.id.webView1);
        // Overview mode plus wide viewport make the page fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        startWebView(url);
    }

    /**
     * Shows the shared interstitial held by PushNotificationHandler if one is loaded; otherwise it
     * only requests a new one.
     */
    public void initAdViews() {
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(Wbopen.this);
            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // A new ad is requested after dismissal so the next call to this method has
                    // one ready.
                    PushNotificationHandler.getInstance().LoadAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");


                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    PushNotificationHandler.getInstance().mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            PushNotificationHandler.getInstance().LoadAds();
        }

    }

    private void startWebView(String url) {
        // The ad timer starts here, before the page loads, so it fires 3 seconds after opening
        // whatever the page state.
        startAdDelay();
        //Create new webview Client to show progress dialog
        //When opening a url or click on link
        webView.setWebViewClient(new WebViewClient() {
            // This dialog belongs to the client, separate from the activity field of the same
            // name.
            ProgressDialog progressDialog;

            //If you will not use this method url links are opeen in new browser not in webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //Show loader on url load
            public void onLoadResource(WebView view, String url) {
                // The dialog is created and shown only on the first resource load; later loads
                // reuse it, and after onPageFinished dismisses it, it is not shown again.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(Wbopen.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        });

        // Javascript inabled on webview
        webView.getSettings().setJavaScriptEnabled(true);

        //Load url in webview
        webView.loadUrl(url);


    }

    // Open previous opened link from history on webview when back button pressed

    @Override
    public void onBackPressed() {
        // Go back in the webview if there's history
        if (webView.canGoBack()) {
            webView.goBack();
            aty = aty + 1;
        } else {
            super.onBackPressed();

            // With no WebView history left, leaving the screen also tries the interstitial.
            initAdViews();

        }

    }

    /**
     * Only builds the activity-level dialog; startAdDelay hides it when the delay ends.
     */
    public void onPreExecute() {


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Showing Ads");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

    }

    public void startAdDelay() {
        onPreExecute();

        // The no-argument Handler posts to the calling thread's looper, here the main thread.
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                progressDialog.hide();
                if ((!PushNotificationHandler.SubscriptionValue.equals("786")) && (!PushNotificationHandler.SubscriptionValue.equals("787")) && (!PushNotificationHandler.SubscriptionValue.equals("788"))) {


                    initAdViews();
                }


            }
        }, SPLASH_DURATION);
    }


}
