/*
 * Purchase screen that sells one one-time product and two subscriptions through BillingProcessor.
 * onCreate builds the success dialog, starts the animated background, and creates and initializes
 * the processor. Once the processor is ready, onBillingInitialized fills the three price buttons,
 * shows struck-through reference prices and attaches click handlers. Each handler sets the static
 * timeFlag before starting its purchase flow, and onProductPurchased reads that flag to choose the
 * marker it saves. Purchase-flow results reach the processor through onActivityResult, and
 * onDestroy releases it.
 */
package zentevik.com.pcm_dictionary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class MainTestProductOne extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * Copy of the yearly price, so the delayed runnable in year() can still read it after the
     * method has returned.
     */
    double yearPrice;
    private TransactionDetails purchaseTransactionDetails = null;
    private BillingProcessor bp;

    private Button btnPremium, btnPremiumYear, btnPremiumMonth;

    private TextView tvStatus;
    public Double priceValue;
    public String priceText;
    public String currency;
    /**
     * Static, so it holds the last clicked option (1 month, 2 year, 3 one-time) until
     * onProductPurchased reads it.
     */
    public static int timeFlag;
    String premium;
    ProgressDialog progressDialog;
    double onetime;
    AlertDialog alertDialog;

    private static final int SPLASH_DURATION = 3000;
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintest);

        // Must run before any purchase callback, because onProductPurchased shows the alertDialog
        // built here.
        dialogg();


        LinearLayout layout = (LinearLayout) findViewById(R.id.linear_layout);
        AnimationDrawable animationDrawable = (AnimationDrawable) layout.getBackground();
// setting enter fade animation duration to 1 second
        animationDrawable.setEnterFadeDuration(1000);
// setting exit fade animation duration to 2 seconds

        animationDrawable.setExitFadeDuration(2000);

        animationDrawable.start();

        tvStatus = (TextView) findViewById(R.id.tv_status);
        btnPremium = (Button) findViewById(R.id.btn_premium);
        btnPremiumYear = (Button) findViewById(R.id.btn_premium_one);
        btnPremiumMonth = (Button) findViewById(R.id.btn_premium_month);

        // The license key comes from the play_console_license string. This activity is the
        // handler, so onBillingInitialized runs after initialize() has connected.
        bp = new BillingProcessor(this, getResources().getString(R.string.play_console_license), this);
        bp.initialize();
    }

    /**
     * True only when the stored transaction carries purchase info. purchaseTransactionDetails is
     * assigned only in the button click handlers.
     */
    private boolean hasSubscription() {
        return purchaseTransactionDetails != null && purchaseTransactionDetails.purchaseInfo != null;
    }


    public  void cross(View view){
        onBackPressed();
    }
    /**
     * Reads the yearly listing and labels its button. It then shows a non-cancelable loading
     * dialog for SPLASH_DURATION (3000 ms) before writing twice the yearly price, struck through,
     * into txt1. For example, a priceValue of 10.0 gives "20.0".
     */
    public void year(){
        SkuDetails year = bp.getSubscriptionListingDetails(getResources().getString(R.string.premium_yearly));
        currency=year.currency;
        priceValue=year.priceValue;
        priceText=year.priceText;
        yearPrice=year.priceValue;
        btnPremiumYear.setText(priceText+" /-");
        final Handler handler = new Handler();
        progressDialog = new ProgressDialog(MainTestProductOne.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            public void run() {
                progressDialog.dismiss();
                TextView tvN = (TextView) findViewById(R.id.txt1);
                tvN.setText(String.valueOf(yearPrice*2));
                tvN.setPaintFlags(tvN.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }, SPLASH_DURATION);
    }

    /**
     * Only labels the monthly button. Because it runs after year(), the shared currency and price
     * fields end up holding the monthly values.
     */
    public void month(){
        SkuDetails month = bp.getSubscriptionListingDetails(getResources().getString(R.string.premium_monthaly));
        currency=month.currency;
        priceValue=month.priceValue;
        priceText=month.priceText;
        btnPremiumMonth.setText(priceText+" / Month");

    }

    @Override
    public void onBillingInitialized() {
        // The one-time product is read with getPurchaseListingDetails, while year() and month()
        // use the subscription lookup.
        SkuDetails mprice = bp.getPurchaseListingDetails(getResources().getString(R.string.premium_onetime));
        currency=mprice.currency;
        priceValue=mprice.priceValue;
        onetime=mprice.priceValue;
        priceText=mprice.priceText;
        btnPremium.setText(priceText+" /-");


        year();
        month();
        Log.d("MainTest", "onBillingInitialized: ");
        TextView tvN = (TextView) findViewById(R.id.txt2);
        // Shows three times the one-time price as a struck-through reference. For example, 2.0
        // gives "6.0". String.valueOf prints the raw double, with no currency formatting.
        tvN.setText(String.valueOf(onetime*3));
        tvN.setPaintFlags(tvN.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        btnPremium.setOnClickListener(v -> {
            premium = getResources().getString(R.string.premium_onetime);
            // The flag is set before purchase() starts, because onProductPurchased arrives later
            // and has only this flag to tell the options apart.
            timeFlag = 3;
            purchaseTransactionDetails = bp.getPurchaseTransactionDetails(premium);
            bp.loadOwnedPurchasesFromGoogle();
            bp.purchase(MainTestProductOne.this, premium);
        });

        btnPremiumMonth.setOnClickListener(v -> {
            timeFlag = 1;
            premium = getResources().getString(R.string.premium_monthaly);
            purchaseTransactionDetails = bp.getSubscriptionTransactionDetails(premium);
            bp.loadOwnedPurchasesFromGoogle();
            // The subscribe flow starts only when subscription updates are supported. Otherwise
            // just a log line is written.
            boolean isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported();
            if(isSubscriptionUpdateSupported){
                bp.subscribe(MainTestProductOne.this, premium); // monthly
            }else{
                Log.d("MainTest", "onBillingInitialized: Subscription updated is not supported");
            }
        });

        btnPremiumYear.setOnClickListener(v -> {
            timeFlag = 2;
            premium = getResources().getString(R.string.premium_yearly);
            purchaseTransactionDetails = bp.getSubscriptionTransactionDetails(premium);
            bp.loadOwnedPurchasesFromGoogle();
            boolean isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported();

            if(isSubscriptionUpdateSupported){
                bp.subscribe(MainTestProductOne.this, premium); // year
            }else{
                Log.d("MainTest", "onBillingInitialized: Subscription updated is not supported");
            }

        });

        //Setting the status at initial loading ( Free or Premium )
        if (hasSubscription()) {
            tvStatus.setText("Status: Premium");
        } else {
            tvStatus.setText("Status: Free");
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.d("MainTest", "onProductPurchased: ");
        SharedPreferences sharedPreferences;
        sharedPreferences= getSharedPreferences("subscription", MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        // Writes a different fixed marker string under key value for each timeFlag. Any other flag
        // writes nothing, but the dialog is still shown.
        if (timeFlag == 1) {
            editor.putString("value","786");
            editor.apply();
        }
        if (timeFlag == 2) {
            editor.putString("value","787");
            editor.apply();
        }
        if (timeFlag == 3) {
            editor.putString("value","788");
            editor.apply();
        }
        alertDialog.show();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("MainTest", "onPurchaseHistoryRestored: ");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("MainTest", "onBillingError: ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor sees the result first. Only results it does not handle go on to the
        // default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
    }

    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }
    /**
     * Builds the success dialog from the doned layout but does not show it. Its OK button cancels
     * it, and the dialog is kept in alertDialog for onProductPurchased.
     */
    public void dialogg(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainTestProductOne.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.doned, viewGroup, false);

        builder.setView(dialogView);
        TextView t1=dialogView.findViewById(R.id.dialogtxt);
        t1.setText("Successfully purchased");

        alertDialog = builder.create();
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();

            }
        });
    }

}
