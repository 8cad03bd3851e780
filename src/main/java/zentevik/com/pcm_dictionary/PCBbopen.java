/*
 * Full-screen browser activity. onCreate keeps the screen on and sets up the WebView with zoom
 * controls, a wide viewport, JavaScript and 500 percent text zoom. It then passes the url field to
 * startWebView, which installs a client that keeps every followed link inside the view and loads
 * the address. The back key walks back through the WebView history first and leaves the activity
 * only when no history is left.
 */
package zentevik.com.pcm_dictionary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PCBbopen extends Activity {
	private WebView webView;
	ProgressDialog progressDialog;
	String url;
	private boolean mIsBackButtonPressed;
	int aty=1;
	private static final int SPLASH_DURATION = 3000;

	String TAG = "GCM Tutorial::Activity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wbopen);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		url="";

		webView=(WebView)findViewById(R.id.webView1);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setTextZoom(500);

		startWebView(url);
	}



	private void startWebView(String url) {

		//Create new webview Client to show progress dialog
		//When opening a url or click on link

		webView.setWebViewClient(new WebViewClient() {
			// Belongs to the client and is separate from the activity's progressDialog field. It
			// is created on the first loaded resource and reused for later ones.
			ProgressDialog progressDialog;

			//If you will not use this method url links are opeen in new brower not in webview
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			//Show loader on url load
			public void onLoadResource (WebView view, String url) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(PCBbopen.this);
					progressDialog.setMessage("Loading...");
					progressDialog.setCancelable(true);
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
		if (webView.canGoBack())  {


			webView.goBack();
			// Counts the back steps taken inside the WebView.
			aty++;

		} else {
			super.onBackPressed();

		}
	}


	/**
	 * Prepares a non-cancelable progress dialog titled for ads and stores it in the activity's
	 * progressDialog field.
	 */
	public void onPreExecute() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Showing Ads");
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);
	}
	public void startAdDelay(){
		onPreExecute();
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

			}
		}, SPLASH_DURATION);
	}
}
