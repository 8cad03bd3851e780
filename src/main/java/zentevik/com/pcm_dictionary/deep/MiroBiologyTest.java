/*
 * Runs one timed multiple-choice microbiology quiz over a range of database rows and ends with a
 * graded result. onCreate takes the range from MicroBiologyDeepCategory's static fields. QuizStart
 * loads the row whose field1 equals questionNumberN and advances that key. next either loads the
 * following row or, once questionNumberN reaches questionNumberNStop, turns TotalWon_Count and
 * totalQ into a percentage and picks feedback. The otp handlers score a pick and lock all four
 * options until next unlocks them. A 100-second countdown only updates its label, and back presses
 * go through dialog.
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Random;

public class MiroBiologyTest extends Activity {
    /**
     * Key of the next row to load. QuizStart increments it for each row it reads, so once the last
     * question is shown it equals questionNumberNStop.
     */
    public static int questionNumberN;
    /**
     * One past the last key: an endQ of 14 gives 15. next and dialog treat reaching it as the end
     * of the quiz.
     */
    public static int questionNumberNStop;
    /**
     * Correct answers in this run; static, so onCreate resets it to zero for each new quiz.
     */
    public static int TotalWon_Count;
    /**
     * Correct option text from the current row's field7, compared with each option by exact string
     * equality.
     */
    String Ans;
    TextView question, op1, op2, op3, op4, Score, timer, qid;
    ImageView tu, td;
    int id1;
    int teamId;
    private CountDownTimer countDownTimer;
    private final long startTime = 100 * 1000;
    private final long interval = 1 * 1000;
    /**
     * Toggle for tStart: the first call starts the timer, a second would cancel it.
     */
    private boolean timerHasStarted = false;
    /**
     * Counts QuizStart calls, including the first from onCreate, and is the divisor for the final
     * percentage.
     */
    int totalQ = 0;
    /**
     * Question number shown to the user, starting at 1. It is separate from the database key
     * questionNumberN.
     */
    int temId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chemistrytestdeep);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NetworkUtils.getConnectivityStatusString(MiroBiologyTest.this);
        TotalWon_Count = 0;
        // Example: start 5 and lastquestion 14 give questionNumberN 5 and questionNumberNStop 15,
        // so keys 5 to 14 are asked. Both parses throw NumberFormatException on non-numeric text.
        questionNumberN = Integer.parseInt(MicroBiologyDeepCategory.catidStop);
        questionNumberNStop = Integer.parseInt(MicroBiologyDeepCategory.endQ) + 1;

        teamId = ChemistryMiddle.as;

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

        // The first question loads before any click, so totalQ is already 1 when the user first
        // answers.
        generatenumber();
        QuizStart();

        // The timer must exist before tStart, which starts it because timerHasStarted is still
        // false.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        tStart();
    }

    @Override
    public void onBackPressed() {
        dialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to this activity's views after it is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }


    public void dialog() {
        // Equality means the last question has been loaded. In that case no confirmation is asked,
        // and the user goes straight to MainActivity with the task cleared.
        if (questionNumberN == questionNumberNStop) {
            Intent intent = new Intent(MiroBiologyTest.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {

            AlertDialog.Builder alertadd = new AlertDialog.Builder(MiroBiologyTest.this);

            ViewGroup viewGroup = findViewById(android.R.id.content);

            // The content view only supplies layout parameters here; attachToRoot is false, so the
            // view is attached by the dialog instead.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.customviewback, viewGroup, false);

            alertadd.setView(dialogView);

            TextView textVieww = (TextView) dialogView.findViewById(R.id.dialogtxt);
            textVieww.setText("Do you want to leave Quiz ?");

            final AlertDialog b = alertadd.create();
            b.show();
            Button buttonOk = (Button) dialogView.findViewById(R.id.buttonOk);

            // Ok stops the countdown and returns to the category list. No only dismisses the
            // dialog, and the quiz goes on.
            buttonOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    countDownTimer.cancel();
                    Intent intent = new Intent(MiroBiologyTest.this, MicroBiologyDeepCategory.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            Button buttonNo = (Button) dialogView.findViewById(R.id.buttonNo);
            buttonNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    b.cancel();
                }
            });

        }
    }

    public void tStart() {
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;

        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Only the label changes when time runs out; options and next stay usable.
            timer.setText("Time's up!");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 45 600 ms shows 45.
            timer.setText("" + millisUntilFinished / 1000);
        }
    }

    public void QuizStart() {
        // Counted before the query, so a call is counted even if no row matches.
        totalQ++;
        Score.setText("Score : " + TotalWon_Count);
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        SQLiteDatabase dataBase = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        // Selects rows whose field1 equals questionNumberN and reads the first seven columns. If
        // no row matches, the views keep the previous question and questionNumberN is not
        // advanced.
        Cursor cursor = dataBase.query("microBiology", new String[]{"field1", "field2", "field3",
                        "field4", "field5", "field6", "field7", "field8", "field9"}, "field1=?",
                new String[]{String.valueOf(questionNumberN)}, null, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String ques = cursor.getString(1);
            String opt1 = cursor.getString(2);
            String opt2 = cursor.getString(3);
            String opt3 = cursor.getString(4);
            String opt4 = cursor.getString(5);
            Ans = cursor.getString(6);

            qid.setText("Q : " + String.valueOf(temId));
            question.setText(ques);
            op1.setText(opt1);
            op2.setText(opt2);
            op3.setText(opt3);
            op4.setText(opt4);
            // Advances once per matched row. With one row per key it steps by one; with duplicate
            // keys the last row stays on screen and the key skips ahead.
            questionNumberN++;

        }
        cursor.close();
        dataBase.close();

    }

    public void generatenumber() {
        Random rand = new Random();
        // nextInt is exclusive of the top value
        id1 = rand.nextInt(4);
    }

    public void next(View v) {
        // True when next is pressed on the last loaded question.
        if (questionNumberN == questionNumberNStop) {
            // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77, which falls in
            // the 70 to 80 band.
            long percentage = (TotalWon_Count * 100) / totalQ;
            Score.setText("Score : " + TotalWon_Count);
            question.setText("Your Score is : " + String.valueOf(percentage) + "%");


            LinearLayout op = (LinearLayout) findViewById(R.id.option_layout);
            op.setVisibility(View.GONE);

            TextView feedback = (TextView) findViewById(R.id.feedback_result);
            CardView review = (CardView) findViewById(R.id.reviewbutton);
            ImageView imageViewtu = (ImageView) findViewById(R.id.tu);
            ImageView imageViewtd = (ImageView) findViewById(R.id.td);

            ImageView prize = (ImageView) findViewById(R.id.hpmmm);
            prize.setVisibility(View.VISIBLE);

            TextView txt = (TextView) findViewById(R.id.textView14);
            txt.setVisibility(View.GONE);

            // Feedback is hidden first and shown only by a matching band below, so a value outside
            // 0 to 100 leaves it hidden.
            feedback.setVisibility(View.GONE);

            // Below 30 shows thumbs down and 30 or more thumbs up. From 40 up, the review card is
            // also shown and rateReview is called.
            if (percentage >= 0 && percentage < 10) {

                feedback.setText("The secret to getting ahead is getting started.");
                imageViewtd.setVisibility(View.VISIBLE);
                imageViewtu.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 10 && percentage < 20) {
                feedback.setText("You don’t have to be great to start, but you have to start to be great.");
                imageViewtd.setVisibility(View.VISIBLE);
                imageViewtu.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 20 && percentage < 30) {

                feedback.setText("Push yourself, because no one else is going to do it for you.");
                imageViewtd.setVisibility(View.VISIBLE);
                imageViewtu.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 30 && percentage < 40) {

                feedback.setText("You don’t always get what you wish for; you get what you work for.");
                imageViewtd.setVisibility(View.GONE);
                imageViewtu.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 40 && percentage < 50) {
                feedback.setText("The only place where success comes before work is in the dictionary.");
                imageViewtd.setVisibility(View.GONE);
                imageViewtu.setVisibility(View.VISIBLE);
                review.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
                rateReview();
            } else if (percentage >= 50 && percentage < 60) {
                feedback.setText("If it’s important to you, you’ll find a way. If not, you’ll find an excuse.");
                imageViewtd.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
                imageViewtu.setVisibility(View.VISIBLE);
                review.setVisibility(View.VISIBLE);
                rateReview();

            } else if (percentage >= 60 && percentage < 70) {

                feedback.setText("I’ve failed over and over and over again in my life. And that is why I succeed.");
                imageViewtd.setVisibility(View.GONE);
                imageViewtu.setVisibility(View.VISIBLE);
                review.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 70 && percentage < 80) {

                feedback.setText("The secret of success is to do the common things uncommonly well.");
                imageViewtd.setVisibility(View.GONE);
                imageViewtu.setVisibility(View.VISIBLE);
                review.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 80 && percentage < 90) {

                feedback.setText("Don’t wish it were easier; wish you were better.");
                imageViewtd.setVisibility(View.GONE);
                imageViewtu.setVisibility(View.VISIBLE);
                review.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            } else if (percentage >= 90 && percentage <= 100) {

                feedback.setText("Challenges are what make life interesting.");
                imageViewtd.setVisibility(View.GONE);
                imageViewtu.setVisibility(View.VISIBLE);
                review.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            }

        } else {
            // Undo the previous answer's colours and the lock set by the otp handlers before the
            // next row fills the options.
            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);

            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);

            generatenumber();
            // Raised before QuizStart so the label QuizStart sets shows the new number.
            temId++;
            QuizStart();
        }

    }

    /**
     * Turns green every option whose text equals Ans; if two options share that text, both turn
     * green.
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
     * Returns false instead of throwing when no installed activity handles the intent, so review
     * can try another URI.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {

            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void review(View v) {
        // Tries the store's web address first, then the market scheme, and shows a toast only when
        // neither opens.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp"));

        if (MyStartActivity(intent)) {
        } else {
            intent.setData(Uri.parse("market://details?id=com.example.quizapp"));

            if (MyStartActivity(intent)) {
                // User got to Google Play
            } else {

                // No app could open the store link
                String message = "Could not open Android market, please install the market app.";
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * A correct pick adds one to the score and shows thumbs up. A wrong pick first greens the
     * right option via checkanswer, then turns the chosen one red. Disabling all four allows only
     * one pick, so TotalWon_Count rises at most once between QuizStart calls.
     */
    public void otp1(View v) {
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
     * Same flow as otp1, for the second option.
     */
    public void otp2(View v) {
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
     * Same flow as otp1, for the third option.
     */
    public void otp3(View v) {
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
     * Same flow as otp1, for the fourth option.
     */
    public void otp4(View v) {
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
     * Returns to the category list with the same flags as dialog's Ok button, but does not cancel
     * the countdown itself.
     */
    public void homego(View v) {
        Intent intent = new Intent(MiroBiologyTest.this, MicroBiologyDeepCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Requests a ReviewInfo from Play's in-app review API and launches the review flow only if
     * that request succeeds. A failed request and the flow's completion are both ignored.
     */
    public void rateReview() {
        // Create instance of ReviewManager
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The review flow has finished; nothing else to do.
                });
            } else {
                // The request failed; continue without a review.
            }
        });
    }

}
