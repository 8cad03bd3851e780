/*
 * Shows a chapter page in a WebView. It builds a URL from a fixed base plus
 * Deep_Chemistry_Chapter.ChapterName and shows Deep_Chemistry_Chapter.Name as the title. Links
 * stay inside the view, with a loading dialog per page. Back steps through the WebView's history
 * before leaving the activity.
 */
package zentevik.com.pcm_dictionary.deep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.R;

public class WbopenDeep extends Activity {

    int aty = 1;
    String url;
    private boolean mIsBackButtonPressed;
    /**
     * Delay in milliseconds before startAdDelay hides the activity's progress dialog.
     */
    private static final int SPLASH_DURATION = 3000; // 3 seconds
    String TAG = "GCM Tutorial::Activity";
    TextView textView;

    private WebView webView;
    ProgressDialog progressDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deep_wbopen);

        textView = (TextView) findViewById(R.id.lableSUB);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The chapter name is appended to the base path as is, so it must already be a valid URL
        // path segment.
        url = "http://www.dictionary-data.example/DeepStudyData/assets/classdata_PCB/" +Deep_Chemistry_Chapter.ChapterName ;

        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        startWebView(url);
        textView.setText(Deep_Chemistry_Chapter.Name);



    }

    private void startWebView(String url) {
        startAdDelay();
        //Create new webview Client to show progress dialog
        //When opening a url or click on link

        webView.setWebViewClient(new WebViewClient() {
            // A separate dialog from the activity's progressDialog field; it belongs to this
            // client and tracks page loading only.
            ProgressDialog progressDialog;

            //Keep links inside this webview instead of opening a browser
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to a browser.
                view.loadUrl(url);
                return true;
            }

            //Show loader on url load
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires once per resource, so the null check ensures only one
                // loading dialog exists per page.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(WbopenDeep.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    // Cleared after dismissal so the next page load creates and shows a fresh
                    // dialog.
                    progressDialog = null;
                }
            }

        });


        // Javascript enabled on webview
        webView.getSettings().setJavaScriptEnabled(true);

        //Load url in webview
        webView.loadUrl(url);


    }

    // Open previous opened link from history on webview when back button pressed

    @Override
    // Detect when the back button is pressed
    public void onBackPressed() {

        // Each back press steps one page back in the WebView's history; the activity is left only
        // when there is no history, and aty counts the steps taken back.
        if (webView.canGoBack()) {
            webView.goBack();
            aty++;
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }

    }

    /**
     * Configures the activity's progressDialog field as non-cancelable but does not show it.
     */
    public void onPreExecute() {
        progressDialog = new ProgressDialog(this);
        // Set Progress Dialog Text
        progressDialog.setTitle("Showing Ads");
        progressDialog.setMessage("Please wait...");
        // Set Cancelable as False
        progressDialog.setCancelable(false);
    }

    public void startAdDelay(){
        onPreExecute();
        Handler handler = new Handler();
        // The Handler is created on the thread running onCreate, so run() hides the dialog on that
        // thread 3000 ms after startWebView begins.
        handler.postDelayed(new Runnable() {
            public void run() {
                progressDialog.hide();
            }
        }, SPLASH_DURATION);
    }

}
