/*
 * Runs a timed multiple-choice quiz over question Ids from Che_Quiz.catidStart to
 * Che_Quiz.catidStop, reading each question from the EngineeringMathamaticsC table of the Bialogy
 * database. onCreate resets the score, parses the range and picks an option rotation with
 * generatenumber. It then shows the first question with QuizStart and starts a 100-second
 * countdown. Each otp handler grades one tap and locks the options, while next unlocks them and
 * advances, or opens ResultC after the last Id. Expiry of the countdown also opens ResultC, so the
 * back, end-of-quiz and onDestroy paths cancel it first.
 */
package zentevik.com.pcm_dictionary.zentevik.com.quiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.quiz.ResultC;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class QuizStartC extends Activity {

    /**
     * Answer text for the current question; grading compares option text to it, so the rotation
     * never changes which button is right.
     */
    String Ans;
    int id1;
    TextView  timer, Score, question, qid, op1, op2, op3, op4 ;
    private CountDownTimer countDownTimer;
    /**
     * 100,000 ms gives one 100-second limit for the whole quiz, ticking every 1,000 ms.
     */
    private final long startTime = 1 * 100 * 1000;
    private final long interval = 1 * 1000;

    private boolean timerHasStarted = false;
    private InterstitialAd interstitial;

    /**
     * Correct-answer count, reset to 0 in onCreate and raised by the otp handlers; static, so it
     * outlives this activity.
     */
    public  static int TotalWon_Count;
    /**
     * Current and last question Ids, both inclusive; next compares them for equality before
     * incrementing.
     */
    public   static  int questionNumberN ;
    public static  int questionNumberNStop ;
    int temId = 1 ;
    ImageView tu, td ;
    private AdView mAdView;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_ui);
        loadAdnow();
        TotalWon_Count = 0;

        // parseInt throws NumberFormatException if the chosen row's start or stop text is empty or
        // not numeric.
        questionNumberN = Integer.parseInt(Che_Quiz.catidStart);
        questionNumberNStop = Integer.parseInt(Che_Quiz.catidStop);

        question = (TextView) findViewById(R.id.q);
        op1 = (TextView) findViewById(R.id.a1);
        op2 = (TextView) findViewById(R.id.a2);
        op3 = (TextView) findViewById(R.id.a3);
        op4 = (TextView) findViewById(R.id.a4);
        Score = (TextView) findViewById(R.id.score);
        timer = (TextView) findViewById(R.id.Timer);
        qid = (TextView) findViewById(R.id.Qidd);
        tu = (ImageView) findViewById(R.id.tu);
        td = (ImageView) findViewById(R.id.td);

        // generatenumber must run before QuizStart, because QuizStart places the options by id1.
        generatenumber();
        QuizStart();

        countDownTimer = new MyCountDownTimer(startTime, interval);
        // Appends 100 to the layout's existing timer text; the first onTick replaces it.
        timer.setText(timer.getText() + String.valueOf(startTime / 1000));

        tStart();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }



    /**
     * Cancelling first keeps onFinish from opening ResultC after leaving; the interstitial
     * requested in loadAdnow is then shown.
     */
    public void onBackPressed() {
        countDownTimer.cancel();
        super.onBackPressed();
        interstitial.show();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }


    public void loadAdnow(){
        interstitial = new InterstitialAd(QuizStartC.this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_Full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });

    }
// Timer start
    public void tStart() {
        // Toggles the countdown; the single call in onCreate starts it.
        if (timerHasStarted == false) {
            countDownTimer.start();
            timerHasStarted = true;
        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
    }
    // Timer End

    public void QuizStart() {
        // The score is redrawn only here, so a correct tap appears once next loads the following
        // question.
        Score.setText("Score : " + TotalWon_Count);
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        String questions, option1s, option2s, option3s, option4s;


        SQLiteDatabase db1 = openOrCreateDatabase("Bialogy", SQLiteDatabase.OPEN_READWRITE, null);
        String[] data = { "Id", "question", "option1", "option2", "option3", "option4", "answer" };
        // Selects the row whose Id equals questionNumberN; if none matches, the loop never runs
        // and the previous question stays on screen.
        Cursor c1 = db1.query("EngineeringMathamaticsC", data, "Id=?", new String[] { String.valueOf(questionNumberN) }, null, null, null, null);
        while (c1.moveToNext()) {
            String Id = c1.getString(0);
             questions = c1.getString(1);
             option1s = c1.getString(2);
             option2s = c1.getString(3);
             option3s = c1.getString(4);
             option4s = c1.getString(5);
            Ans = c1.getString(6);

            // set Question Id
            qid.setText(String.valueOf(temId));


            question.setText(questions);
            // option randomise
            if (this.id1 == 0) {
                op1.setText(option1s);
                op2.setText(option2s);
                op3.setText(option3s);
                op4.setText(option4s);
            }
            if (this.id1 == 1) {
                op4.setText(option1s);
                op1.setText(option2s);
                op2.setText(option3s);
                op3.setText(option4s);
            }
            if (this.id1 == 2) {
                op3.setText(option1s);
                op4.setText(option2s);
                op1.setText(option3s);
                op2.setText(option4s);
            }
            if (this.id1 == 3) {
                op2.setText(option1s);
                op3.setText(option2s);
                op4.setText(option3s);
                op1.setText(option4s);

            }
// End Option Randomise

        }
        c1.close();
        db1.close();

    }

    public void generatenumber() {
        Random generator = new Random();
        // nextInt(4) yields 0 to 3, one value for each rotation case in QuizStart.
        id1 = generator.nextInt(4);

    }

    public void next(View view) {
        // With start 5 and stop 7, Ids 5, 6 and 7 appear as questions 1 to 3, and the tap after Id
        // 7 opens ResultC.
        if (questionNumberN == questionNumberNStop) {
            countDownTimer.cancel();

            Intent intent = new Intent(QuizStartC.this, ResultC.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // Undoes the lock and colours left by the otp handlers, then draws a fresh rotation
            // before loading the next Id.
            op1.setEnabled(true); op2.setEnabled(true); op3.setEnabled(true); op4.setEnabled(true);
            op1.setBackgroundColor(Color.BLUE);
            op2.setBackgroundColor(Color.BLUE);
            op3.setBackgroundColor(Color.BLUE);
            op4.setBackgroundColor(Color.BLUE);
            generatenumber();
            questionNumberN++;
            temId++;
            QuizStart(); }

    }

    /**
     * Turns green each option whose text equals Ans, revealing the right choice after a wrong tap;
     * duplicate option texts would all turn green.
     */
    public void checkanswer() {
        if (op1.getText().toString().equals(Ans))
            op1.setBackgroundColor(Color.GREEN);

        if (op2.getText().toString().equals(Ans))
            op2.setBackgroundColor(Color.GREEN);

        if (op3.getText().toString().equals(Ans))
            op3.setBackgroundColor(Color.GREEN);

        if (op4.getText().toString().equals(Ans))
            op4.setBackgroundColor(Color.GREEN);


    }

    /**
     * Grades op1: a match scores and shows tu, otherwise checkanswer reveals the answer, td shows
     * and op1 turns red. Disabling all four options means each question scores at most once.
     */
    public void otp1(View view) {

        if ((op1.getText().toString()).equals(Ans)) {

            op1.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op1.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false); op2.setEnabled(false); op3.setEnabled(false); op4.setEnabled(false);

    }

    public void otp2(View view) {

        if ((op2.getText().toString()).equals(Ans)) {

            op2.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);

        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op2.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false); op2.setEnabled(false); op3.setEnabled(false); op4.setEnabled(false);

    }

    public void otp3(View view) {

        if ((op3.getText().toString()).equals(Ans)) {

            op3.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op3.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false); op2.setEnabled(false); op3.setEnabled(false); op4.setEnabled(false);


    }

    public void otp4(View view) {

        if ((op4.getText().toString()).equals(Ans)) {

            op4.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {

            checkanswer();
            td.setVisibility(View.VISIBLE);
            op4.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);

    }

    /**
     * An inner class, so its callbacks can update timer and start ResultC from this activity.
     */
    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Runs only if the countdown expires uncancelled, ending the quiz with the score
            // reached so far.
            timer.setText("Time's up!");
            Intent intent = new Intent(QuizStartC.this, ResultC.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 99,400 ms left shows as 99.
            timer.setText("" + millisUntilFinished / 1000);

        }
    }

}
