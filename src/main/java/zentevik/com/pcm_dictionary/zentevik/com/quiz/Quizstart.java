/*
 * Runs the biology variant of the timed quiz, reading the first and last question ids from
 * Bio_quiz and the questions from table "EngineeringMathamaticsB". Rows come from the same
 * "Bialogy" database, and the quiz ends on the Result screen. onCreate loads the first question
 * and starts a single 100-second countdown. Each answer handler scores the pick and locks the
 * options. next advances the id or finishes the quiz.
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
import zentevik.com.pcm_dictionary.quiz.Result;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Quizstart extends Activity {
    /**
     * Score for this quiz; being static, its value is shared with anything reading
     * Quizstart.TotalWon_Count, and onCreate sets it back to zero.
     */
    public static int TotalWon_Count;
    public static int questionNumberN;
    /**
     * Last question id, compared for equality with questionNumberN in next to end the quiz.
     */
    public static int questionNumberNStop;
    String Ans;
    /**
     * id1 picks one of four option rotations; temId is the on-screen question number starting at
     * 1.
     */
    int id1, temId = 1;
    TextView op1, op2, op3, op4, qid, Score, timer, question;
    ImageView tu, td;
    private InterstitialAd interstitial;
    private CountDownTimer countDownTimer;
    /**
     * Total time for the entire quiz in milliseconds, that is, 100 seconds; interval sets a
     * one-second tick.
     */
    private final long startTime = 100 * 1000;
    private final long interval = 1 * 1000;
    private boolean timerHasStarted = false;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_ui);
        loadAdnow();
        TotalWon_Count = 0;
        // Parsing the Bio_quiz strings here throws NumberFormatException if either is not a whole
        // number.
        questionNumberN = (Integer.parseInt(Bio_quiz.catidStart));
        questionNumberNStop = (Integer.parseInt(Bio_quiz.catidStop));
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
        // id1 must be set before QuizStart so the first question gets a random option order.
        generatenumber();
        QuizStart();
        countDownTimer = new MyCountDownTimer(startTime, interval);
        // Puts "100" after the timer view's layout text until the first tick overwrites it.
        timer.setText(timer.getText() + String.valueOf(startTime / 1000));
        tStart();
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown so it cannot open Result after back is pressed; the interstitial
        // loaded in loadAdnow is then shown.
        countDownTimer.cancel();
        super.onBackPressed();
        interstitial.show();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Starts loading the full-screen ad as soon as the screen is created so it has time to arrive
     * before back is pressed.
     */
    public void loadAdnow() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_Full));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Flips between starting and cancelling the countdown based on timerHasStarted; onCreate's
     * single call starts it.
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

    /**
     * Shows the current score and clears the feedback icons. It then loads the row with Id equal
     * to questionNumberN and fills the question and rotated options. The answer text is stored in
     * Ans for the otp handlers.
     */
    public void QuizStart() {
        Score.setText("Score : " + TotalWon_Count);
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        SQLiteDatabase db1 = openOrCreateDatabase("Bialogy", MODE_PRIVATE, null);
        String[] data = {"Id", "question", "option1", "option2", "option3", "option4", "answer"};
        Cursor c1 = db1.query("EngineeringMathamaticsB", data, "Id=?", new String[]{String.valueOf(questionNumberN)}
                , null, null, null, null);
        // With no matching row the loop is skipped and the previous question stays visible.
        while (c1.moveToNext()) {
            c1.getString(0);
            String questions = c1.getString(1);
            String option1s = c1.getString(2);
            String option2s = c1.getString(3);
            String option3s = c1.getString(4);
            String option4s = c1.getString(5);
            Ans = c1.getString(6);
            qid.setText(String.valueOf(temId));
            question.setText(questions);
            // Example for id1 = 2: op1 shows option3, op2 option4, op3 option1 and op4 option2, so
            // the correct answer's position varies from question to question.
            if (id1 == 0) {
                op1.setText(option1s);
                op2.setText(option2s);
                op3.setText(option3s);
                op4.setText(option4s);
            }
            if (id1 == 1) {
                op4.setText(option1s);
                op1.setText(option2s);
                op2.setText(option3s);
                op3.setText(option4s);
            }
            if (id1 == 2) {
                op3.setText(option1s);
                op4.setText(option2s);
                op1.setText(option3s);
                op2.setText(option4s);
            }
            if (id1 == 3) {
                op2.setText(option1s);
                op3.setText(option2s);
                op4.setText(option3s);
                op1.setText(option4s);
            }


        }
        c1.close();
        db1.close();
    }

    /**
     * Picks 0, 1, 2 or 3 for the next question's option rotation.
     */
    public void generatenumber() {
        Random rd = new Random();
        id1 = rd.nextInt(4);
    }

    /**
     * On the last id it cancels the countdown and opens Result in a cleared task. Otherwise it
     * resets all four options to enabled and blue, picks a new rotation, advances both counters
     * and reloads the screen.
     */
    public void next(View view) {
        if (questionNumberN == questionNumberNStop) {
            countDownTimer.cancel();
            Intent resultIntent = new Intent(this, Result.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(resultIntent);
        } else {
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);
            op1.setBackgroundColor(Color.BLUE);
            op2.setBackgroundColor(Color.BLUE);
            op3.setBackgroundColor(Color.BLUE);
            op4.setBackgroundColor(Color.BLUE);
            generatenumber();
            questionNumberN++;
            temId++;
            QuizStart();
        }

    }

    /**
     * Highlights in green every option whose text exactly equals Ans, which shows the right answer
     * after a wrong pick.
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
     * Handles a tap on the first option. A correct pick scores a point and shows the thumbs-up
     * view; a wrong one marks the correct option green and this option red. Disabling all four
     * options afterwards prevents a second answer to the same question.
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
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Same flow as otp1 for the second option.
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
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Same flow as otp1 for the third option.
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
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Same flow as otp1 for the fourth option.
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
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Countdown bound to this activity instance so it can write to the timer view and start Result
     * when time runs out.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // When time expires the quiz ends on Result regardless of how many questions remain.
            timer.setText("Time's up!");
            Intent resultIntent = new Intent(Quizstart.this, Result.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(resultIntent);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds remaining, rounded down; for example, 9,999 ms shows "9".
            timer.setText("" + millisUntilFinished / 1000);
        }
    }
}
