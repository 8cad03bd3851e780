/*
 * Runs a timed multiple-choice quiz over a block of one hundred question rows from the
 * everyDayscience table of the local PCB_data database. onCreate turns the set number in
 * EverydayScience.startQ into a range of row ids, loads the first row with QuizStart and starts a
 * countdown display. Each option handler marks the answer, counts a correct one in TotalWon_Count
 * and locks the options. next() then either loads the following row or, once the range is used up,
 * shows a percentage score with feedback. Progress lives in static counters, and leaving through
 * back asks for confirmation and may then show an interstitial ad.
 */
package zentevik.com.pcm_dictionary.deep;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import zentevik.com.pcm_dictionary.ChemistryMiddle;
import zentevik.com.pcm_dictionary.MainActivity;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Random;

public class EveryDayScienceTest extends Activity {

    /**
     * Countdown length in milliseconds: 100000 is 100 seconds, ticking every 1000 ms. The timer
     * only updates its label and does not end the quiz.
     */
    private final long startTime = 100000;
    private final long interval = 1000;
    /**
     * Row id (field1) of the next question to load. QuizStart advances it once per row found, so
     * it runs one ahead of the question on screen.
     */
    public static int questionNumberN =0;
    /**
     * Last row id of the current set. Once questionNumberN reaches this value + 1, next() and
     * dialog() treat the quiz as finished.
     */
    public static int questionNumberNStop = 0;
    int id1;
    public static int TotalWon_Count=0;
    TextView question, op1, op2, op3, op4, Score;
    /**
     * Correct answer text from the current row. Options are judged by exact string equality with
     * it.
     */
    String Ans;
    TextView qid;
    ImageView tu, td;
    int teamId;
    private CountDownTimer countDownTimer;
    private boolean timerHasStarted = false;
    TextView timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chemistrytestdeep);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NetworkUtils.getConnectivityStatusString(EveryDayScienceTest.this);

        int adFlag = PushNotificationHandler.AdFlag;
        // Reset here because the static count would otherwise carry over from an earlier quiz.
        TotalWon_Count = 0;

        // startQ must parse as an integer, or this throws NumberFormatException. For set "3", the
        // stop becomes 300 and the first row loaded is 201.
        questionNumberN = Integer.parseInt(EverydayScience.startQ);
        questionNumberNStop = questionNumberN * 100;
        // Set n covers rows (n - 1) * 100 + 1 to n * 100.
        questionNumberN = questionNumberNStop - 99;

        teamId = ChemistryMiddle.as;

        question = findViewById(R.id.q);
        op1 = (TextView) findViewById(R.id.a1);
        op2 = (TextView) findViewById(R.id.a2);
        op3 = (TextView) findViewById(R.id.a3);
        op4 = (TextView) findViewById(R.id.a4);

        Score = (TextView) findViewById(R.id.score);
        timer = (TextView) findViewById(R.id.Timer);
        qid = (TextView) findViewById(R.id.Qidd);

        tu = findViewById(R.id.tu);
        td = findViewById(R.id.td);

        generatenumber();
        // The first question is loaded before the timer starts, which also guarantees totalQ is at
        // least 1 before any score is computed.
        QuizStart();

        countDownTimer = new MyCountDownTimer(startTime, interval);
        // timerHasStarted is still false here, so this call starts the countdown.
        tStart();

    }

    public void showadj() {
        if(PushNotificationHandler.AdFlag==0){
            initAdViews();
        }
    }

    public void initAdViews() {

        // The shared interstitial is shown only if one is loaded; otherwise LoadAds() is called
        // and nothing is shown this time.
        if(PushNotificationHandler.getInstance().mInterstitialAd !=null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(this);

            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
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
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            PushNotificationHandler.getInstance().mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
        }else{
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            PushNotificationHandler.getInstance().LoadAds();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through dialog().
        dialog();
    }


    public void dialog() {

        // Once the last question has been loaded (questionNumberN is one past the stop value),
        // back goes straight to MainActivity without asking.
        if(questionNumberN==questionNumberNStop+1){
            Intent intent = new Intent(EveryDayScienceTest.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The content view is passed only so the inflated layout gets proper layout
            // parameters. attachToRoot is false, so the view belongs to the dialog alone.
            ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);

            View view = LayoutInflater.from(this).inflate(R.layout.customviewback, contentParent, false);
            builder.setView(view);

            TextView textView = view.findViewById(R.id.dialogtxt);
            textView.setText("Do you want to leave Quiz ?");

            final AlertDialog alertDialog = builder.create();

            alertDialog.show();

            final Button bOk = (Button) view.findViewById(R.id.buttonOk);
            bOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The countdown is stopped before leaving so it no longer updates this
                    // screen's label.
                    countDownTimer.cancel();

                    Intent i = new Intent(EveryDayScienceTest.this, EverydayScience.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

                    showadj();
                }
            });

            Button bNo = (Button) view.findViewById(R.id.buttonNo);
            bNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismissing leaves the quiz as it was; the countdown was never paused and
                    // keeps running.
                    alertDialog.cancel();
                }
            });

        }
    }

    /**
     * Toggles the countdown: the first call starts it and a second call cancels it. In this class,
     * only onCreate calls it.
     */
    public void tStart() {

        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;
        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
    }

    // CountDownTimer class
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Only the label changes; the options and next() stay usable after time runs out.
            timer.setText("Time's up!");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 45600 ms shows "45".
            timer.setText("" + millisUntilFinished / 1000);
        }
    }

    /**
     * Number of questions loaded, used as the denominator of the final percentage. A question
     * skipped with next() counts here but never in TotalWon_Count.
     */
    int totalQ = 0;
    public void QuizStart(){
        totalQ++;
        Score.setText("Score : " + (""+TotalWon_Count));
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);

        // The database is opened for each question and closed at the end of this method. Columns
        // are read by position: 0 is the id, 1 the question text, 2 to 5 the options and 6 the
        // answer.
        SQLiteDatabase db = openOrCreateDatabase("PCB_data",Context.MODE_PRIVATE,null);
        Cursor cQuery = db.query("everyDayscience",new String[]{"field1","field2","field3","field4","field5","field6","field7","field8","field9"},
                "field1=?",new String[]{(String.valueOf(questionNumberN))},null,null,null,null);
        // One row per id is expected. If none matches, questionNumberN does not advance and the
        // views keep the previous question. If several match, each one overwrites the views and
        // advances the id, so the last match stays shown.
        while (cQuery.moveToNext()) {
            String _id = cQuery.getString(0);
            String _que = cQuery.getString(1);
            String _option1 = cQuery.getString(2);
            String _option2 = cQuery.getString(3);
            String _option3 = cQuery.getString(4);
            String _option4 = cQuery.getString(5);
            Ans = cQuery.getString(6);

            // The label shows temId, the position within this quiz starting at 1, not the database
            // id. The first question of set 3 reads "Q : 1" while its field1 is 201.
            qid.setText(("Q : ") + String.valueOf(temId));
            question.setText(_que);
            op1.setText(_option1);
            op2.setText(_option2);
            op3.setText(_option3);
            op4.setText(_option4);

            questionNumberN++;
        }
        cQuery.close();
        db.close();
    }

    int temId = 1;

    public void generatenumber() {
        Random random = new Random();
        id1 = random.nextInt(4);
    }

    public void next(View view) {

        if (questionNumberN==questionNumberNStop+1) {

            // Integer percentage, truncated: 2 correct out of 3 gives 200 / 3 = 66. totalQ is at
            // least 1 because onCreate has already loaded a question.
            long data = (TotalWon_Count * 100)/totalQ;

            Score.setText("Score : " + (""+TotalWon_Count));

            question.setText("Your Score is : " + String.valueOf(data) + "%");

            LinearLayout optionLayout = (LinearLayout) findViewById(R.id.option_layout);
            optionLayout.setVisibility(View.GONE);
            TextView textfeed = findViewById(R.id.feedback_result);
            CardView Cardreview = findViewById(R.id.reviewbutton);
            // These are the same tu and td views used for per-answer feedback, reused here for the
            // overall verdict.
            ImageView timgs = findViewById(R.id.tu);
            ImageView tdown = findViewById(R.id.td);

            ImageView hp = findViewById(R.id.hpmmm);
            TextView bsc = findViewById(R.id.textView14);

            hp.setVisibility(View.VISIBLE);
            bsc.setVisibility(View.GONE);

            // Hidden first; each band below shows it again with its own message.
            textfeed.setVisibility(View.GONE);

            // The bands are closed at their lower ends, so every score from 0 to 100 matches one.
            if(data>=0 && data<10){
                textfeed.setText("The secret to getting ahead is getting started.");
                tdown.setVisibility(View.VISIBLE);
                timgs.setVisibility(View.GONE);
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=10 && data<20){
                textfeed.setText("You don’t have to be great to start, but you have to start to be great.");
                tdown.setVisibility(View.VISIBLE);
                timgs.setVisibility(View.GONE);
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=20 && data<30){
                textfeed.setText("Push yourself, because no one else is going to do it for you.");
                tdown.setVisibility(View.VISIBLE);
                timgs.setVisibility(View.GONE);
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=30 && data<40){
                // From 30 percent upward, the verdict image switches from thumbs-down to
                // thumbs-up.
                textfeed.setText("You don’t always get what you wish for; you get what you work for.");
                tdown.setVisibility(View.GONE);
                timgs.setVisibility(View.VISIBLE);
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=40 && data<50){
                textfeed.setText("The only place where success comes before work is in the dictionary.");
                tdown.setVisibility(View.GONE);
                timgs.setVisibility(View.VISIBLE);
                // From 40 percent, the review card is shown and an in-app review is
                // requested.
                Cardreview.setVisibility(View.VISIBLE);
                textfeed.setVisibility(View.VISIBLE);
                rateReview();
            }else if(data>=50 && data<60){
                textfeed.setText("If it’s important to you, you’ll find a way. If not, you’ll find an excuse.");
                tdown.setVisibility(View.GONE);
                textfeed.setVisibility(View.VISIBLE);
                timgs.setVisibility(View.VISIBLE);
                Cardreview.setVisibility(View.VISIBLE);
                rateReview();
            }else if(data>=60 && data<70){
                textfeed.setText("I’ve failed over and over and over again in my life. And that is why I succeed.");
                tdown.setVisibility(View.GONE);
                timgs.setVisibility(View.VISIBLE);
                Cardreview.setVisibility(View.VISIBLE);
                rateReview();
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=70 && data<80){
                textfeed.setText("The secret of success is to do the common things uncommonly well.");
                tdown.setVisibility(View.GONE);
                timgs.setVisibility(View.VISIBLE);
                Cardreview.setVisibility(View.VISIBLE);
                rateReview();
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=80 && data<90){
                textfeed.setText("Don’t wish it were easier; wish you were better.");
                tdown.setVisibility(View.GONE);
                timgs.setVisibility(View.VISIBLE);
                Cardreview.setVisibility(View.VISIBLE);
                rateReview();
                textfeed.setVisibility(View.VISIBLE);
            }else if(data>=90 && data<=100){
                textfeed.setText("Challenges are what make life interesting.");
                tdown.setVisibility(View.GONE);
                timgs.setVisibility(View.VISIBLE);
                Cardreview.setVisibility(View.VISIBLE);
                rateReview();
                textfeed.setVisibility(View.VISIBLE);
            }


        }else{

            // Undoes what the option handlers did, re-enabling all four options and resetting
            // their colour before the next question.
            op1.setEnabled(true);op2.setEnabled(true);op3.setEnabled(true);op4.setEnabled(true);

            op1.setBackgroundColor(Color.GRAY);op2.setBackgroundColor(Color.GRAY);op3.setBackgroundColor(Color.GRAY);op4.setBackgroundColor(Color.GRAY);

            generatenumber();
            // temId is advanced before loading so that the label set in QuizStart matches the new
            // question.
            temId = temId+1;
            QuizStart();
        }
    }

    /**
     * Highlights every option whose text equals Ans, so a wrong pick still reveals the right one.
     * If two options carry the same text, both turn green.
     */
    public void checkanswer() {
        if (op1.getText().toString().equals(Ans)) {
            op1.setBackgroundColor(Color.GREEN);
        }
        if (op2.getText().toString().equals(Ans)) {
            op2.setBackgroundColor(Color.GREEN);
        }
        if (op3.getText().toString().equals(Ans)) {
            op3.setBackgroundColor(Color.GREEN);
        }
        if (op4.getText().toString().equals(Ans)) {
            op4.setBackgroundColor(Color.GREEN);
        }
    }

    /**
     * Returns false instead of throwing when no installed activity can handle the Intent.
     */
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
     * Tries the Play Store web link first, then the market scheme on the same Intent. A toast
     * appears only if neither can be opened.
     */
    public void review(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=zentevik.com.pcm_dictionary"));

        if (!MyStartActivity(intent))
        {
            intent.setData(Uri.parse("market://details?id=zentevik.com.pcm_dictionary"));
            if (!MyStartActivity(intent))
            {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Judges option 1. A match turns it green, adds one to TotalWon_Count and shows the thumbs-up.
     * A miss first greens the correct option through checkanswer, then paints this one red and
     * shows the thumbs-down.
     */
    public void otp1(View view) {

        if (op1.getText().toString().equals(Ans)) {
            op1.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op1.setBackgroundColor(Color.RED);
        }

        // Locking all four options stops a second tap from scoring the same question twice; next()
        // unlocks them.
        op1.setEnabled(false);op2.setEnabled(false);op3.setEnabled(false);op4.setEnabled(false);

    }

    /**
     * Same steps as otp1, for option 2.
     */
    public void otp2(View view) {

        if (op2.getText().toString().equals(Ans)) {
            op2.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op2.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);op2.setEnabled(false);op3.setEnabled(false);op4.setEnabled(false);
    }

    /**
     * Same steps as otp1, for option 3.
     */
    public void otp3(View view) {

        if (op3.getText().toString().equals(Ans)) {
            op3.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op3.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);op2.setEnabled(false);op3.setEnabled(false);op4.setEnabled(false);
    }

    /**
     * Same steps as otp1, for option 4.
     */
    public void otp4(View view) {

        if (op4.getText().toString().equals(Ans)) {
            op4.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op4.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);op2.setEnabled(false);op3.setEnabled(false);op4.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void homego(View view) {
        Intent intent = new Intent(EveryDayScienceTest.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Requests the Play in-app review flow and launches it if the request succeeds. A failed
     * request and the flow's outcome are both ignored, and Play itself decides whether a review
     * dialog actually appears.
     */
    public void rateReview() {
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(EveryDayScienceTest.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                });
            }
        });
    }
}
