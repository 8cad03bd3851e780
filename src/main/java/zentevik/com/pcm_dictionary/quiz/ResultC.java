/*
 * Shows the result screen for the quiz whose correct answers are counted in the static
 * QuizStartC.TotalWon_Count. onCreate converts that count into a percentage and a feedback
 * message. For counts of 5 or more it marks the next quiz row in the local "CategoryCh" table as
 * unlocked. Counts of 4 or more also reveal the rating card and request an in-app review. Back and
 * the menu button both return to Che_Quiz and then may show the interstitial kept in the
 * PushNotificationHandler singleton. Ad work runs only while the static AdFlag is 0.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import zentevik.com.pcm_dictionary.AdmobAds;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class ResultC extends AppCompatActivity {

    /**
     * Text form of the correct-answer count; the score line displays it and onSaveInstanceState
     * saves it.
     */
    String score;
    TextView res;
    /**
     * Integer copy of QuizStartC.TotalWon_Count read in onCreate; only this value selects the
     * feedback case.
     */
    int TotalWon_Count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.esult);

        // A native ad load is started only when NetworkUtil returns "enabled" and the shared
        // AdFlag is 0.
        if (NetworkUtil.getConnectivityStatusString(this).equals("enabled") && PushNotificationHandler.AdFlag==0) {
            AdmobAds.loadNativeAds(this,null);
        }


        res=(TextView) findViewById(R.id.resultText);

        // Read from the static field when the screen is created, so QuizStartC must have stored
        // the count before launching this activity.
        score = String.valueOf(QuizStartC.TotalWon_Count);

        // String and parse give back the same int, e.g. 6 becomes "6" and then 6 again.
        TotalWon_Count = Integer.parseInt(score);

        // After recreation the displayed text comes from the "r" entry that onSaveInstanceState
        // stored. The switch below still follows the static count.
        if (savedInstanceState!=null){
            score = savedInstanceState.getString("r");
        }

        // The count is out of ten, and the trailing "0%" makes it a percentage: a count of 6 shows
        // "Score : 60%", and 10 shows "Score : 100%".
        res.setText("Score : " +score+"0%");

        final TextView feedback = (TextView) findViewById(R.id.feedback_result);
        final CardView reviewButton=(CardView)findViewById(R.id.reviewbutton);
        final ImageView tu = (ImageView)findViewById(R.id.tu);
        final ImageView td = (ImageView)findViewById(R.id.td);

        feedback.setVisibility(View.VISIBLE);

        // 1 to 3 show thumbs-down; 4 and above show thumbs-up with the rating card; only 5 and
        // above unlock the next quiz. Values outside 1 to 10, such as 0, hit no case and keep the
        // layout's own visibility for the icons and card.
        switch (TotalWon_Count) {
            case 1:
                feedback.setText("Try again, you will do better");
                td.setVisibility(View.VISIBLE);
                tu.setVisibility(View.GONE);
                break;

            case 2:
                feedback.setText("Try again, you will do better");
                td.setVisibility(View.VISIBLE);
                tu.setVisibility(View.GONE);
                break;

            case 3:
                feedback.setText("Study hard and Try again");
                td.setVisibility(View.VISIBLE);
                tu.setVisibility(View.GONE);
                break;

            // Four correct gets thumbs-up and a review request, but the unlock begins only at
            // five.
            case 4:
                feedback.setText("You did well, but you need to improve your knowledge");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

            case 5:
                // Runs on each onCreate with a count of 5 or more, recreation included; repeating
                // the "unlocked" write changes nothing further.
                Quizwon();
                feedback.setText("50 Marks is not good, practice makes you perfect");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

            case 6:
                Quizwon();
                feedback.setText("Good, try once again to achieve more high marks");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

            case 7:
                Quizwon();
                feedback.setText("Very Good, you impressed me");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

            case 8:
                Quizwon();
                feedback.setText("Awesome, you are awesome");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

            case 9:
                Quizwon();
                feedback.setText("You are Excellent Student");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

            case 10:  Quizwon();
                feedback.setText("Topper Topper Topper");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                rateReview();
                break;

        }


    }


    /**
     * Keeps the shown score so a recreated activity can display the same text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("r", score);
    }

    //setting next quiz unlock

    public void Quizwon()
    {
        // Opens or creates the private "PCB_data" database for one update and closes it straight
        // after.
        SQLiteDatabase db = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        String[] columns = new String[]{"Id","start","stop","h_marks","Attemped","QuizName"};
        ContentValues cv = new ContentValues();
        cv.put("Attemped","unlocked");

        // Updates the row following the current quiz: quiznumber "2" gives "Id = 3". A null or
        // non-numeric quiznumber throws NumberFormatException from parseInt before the update. A
        // missing Id simply updates no row.
        db.update("CategoryCh",cv,"Id = "+(Integer.parseInt(PushNotificationHandler.quiznumber)+1),null);
        db.close();
    }

    // starts the intent, returns false if no activity can handle it

    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
                {
            return false;
        }
    }

    /**
     * Rating card handler: it tries the web store page first, then the market: scheme, and shows a
     * toast only if both find no activity.
     */
    public void rate(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=zentevik.com.pcm_dictionary"));
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse("market://details?id=zentevik.com.pcm_dictionary"));
            if (!MyStartActivity(intent)) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    //при нажатии кнопки назад возвращаемя в активити
    @Override
    public void onBackPressed(){
        // super is not called, so instead of finishing normally, back launches Che_Quiz with
        // clear-top and clear-task flags.
        Intent i = new Intent(this,Che_Quiz.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // The ad attempt comes after navigation and is a no-op unless AdFlag is 0.
        showad();
    }

    //при нажатии кнопки menu
    public void homego(View view){
        // The menu button repeats the back navigation; adding the flags in the other order gives
        // the same intent.
        Intent i = new Intent(this,Che_Quiz.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        showad();
    }

    /**
     * Interstitials are shown only when the shared AdFlag is 0.
     */
    public void showad() {

        if(PushNotificationHandler.AdFlag ==0){

            initAdViews();

        }

    }

    /**
     * Works on the single interstitial held by the PushNotificationHandler singleton. A loaded ad
     * is shown and given a callback that clears the reference once shown and loads another after
     * dismissal. With no loaded ad, a load is started so a later call has one to show.
     */
    public void initAdViews(){
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(this);
            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // A new ad is requested only after dismissal; a show failure just logs and
                    // leaves the reference in place.
                    PushNotificationHandler.getInstance().LoadAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                // Once this clears the shared reference, a later initAdViews call goes to the else
                // branch and requests a new load.
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    PushNotificationHandler.getInstance().mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });

        }else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            PushNotificationHandler.getInstance().LoadAds();
        }
    }

    /**
     * Requests a ReviewInfo asynchronously and starts the review flow over this activity only when
     * that request succeeds. A failed request is dropped, and the library decides whether any
     * dialog is shown.
     */
    public void rateReview(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(ResultC.this, reviewInfo);
                // The listener body is empty, so the review outcome has no effect on this screen.
                flow.addOnCompleteListener(task1 -> {
                });
            }
        });

    }

}
