/*
 * Runs a timed multiple-choice physics quiz: onCreate reads the start and end question numbers
 * from PhysicsDeepCategory, loads one question at a time from the local "Deep_physicsquiz" table,
 * and starts a 100-second countdown. The four option handlers (otp1 to otp4) compare the tapped
 * option's text with Ans, colour the options and count correct answers. next() either loads the
 * following question or, once questionNumberN reaches questionNumberNStop, shows a percentage
 * score with a feedback line and may ask for an in-app review. The quiz position and score live in
 * static fields, so they persist across instances in the same process until onCreate resets them.
 */
package zentevik.com.pcm_dictionary.deep;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class PhysicsTest extends Activity {

    /**
     * id1 receives a random value from generatenumber; teamId is copied from ChemistryMiddle.as in
     * onCreate.
     */
    int id1,teamId;
    TextView question, op1, op2, op3, op4,qid, Score,timer;
    ImageView tu, td;

    /* Starting time in milliseconds */
    private final long startTime = 1 * 100 * 1000;
    /* Interval time in milliseconds */
    private final long interval = 1 * 1000;
    /* Initialise the counter timer */
    private CountDownTimer countDownTimer;
    /* Flag the detect timer has started or not */
    private boolean timerHasStarted = false;


    /**
     * Holds the correct option's text, taken from the seventh column; options are judged correct
     * by exact string equality with it, so the stored answer must match an option's text character
     * for character.
     */
    String Ans;
    /**
     * Incremented once per QuizStart call and used as the divisor of the final percentage.
     */
    int totalQ = 0;
    /**
     * questionNumberN is the field1 value of the next row to load; questionNumberNStop is one past
     * the last wanted value, so the quiz ends when the two are equal.
     */
    public static int questionNumberN;
    public static int TotalWon_Count;
    public static int questionNumberNStop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chemistrytestdeep);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NetworkUtils.getConnectivityStatusString(this);
        // Reset here because a static counter would otherwise carry the score of an earlier quiz
        // into this one.
        TotalWon_Count = 0;

        // Both strings must parse as integers or parseInt throws NumberFormatException. Example:
        // catidStop "5" and endQ "7" give a start of 5 and a stop of 8, so rows 5, 6 and 7 are
        // shown.
        questionNumberN = Integer.parseInt(PhysicsDeepCategory.catidStop);
        questionNumberNStop = Integer.parseInt(PhysicsDeepCategory.endQ)+1;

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
        // Views must be bound before QuizStart writes into them; the timer is created and started
        // only after the first question is on screen.
        generatenumber();
        QuizStart();
        countDownTimer = new PhysicsTest.MyCountDownTimer(startTime, interval);
        tStart();
    }
    /*============================= Time Responce =============================== */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Only changes the label; answering and moving on still work after time runs out.
            timer.setText("Time's up!");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 99,400 ms remaining shows "99".
            timer.setText("" + millisUntilFinished / 1000);
        }
    }

    /**
     * Back is routed to dialog(), which either leaves directly after the last question or asks for
     * confirmation first.
     */
    public void onBackPressed() {

        dialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer stops updating the label after the activity is destroyed;
        // onCreate always assigns it, so it is not null here.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void dialog()
    {

        // True only after the last row has been loaded and questionNumberN has been advanced past
        // it, so a finished quiz goes straight to MainActivity with the task cleared.
        if(questionNumberN == questionNumberNStop) {

            Intent j = new Intent(PhysicsTest.this, MainActivity.class);
            j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(j);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhysicsTest.this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            // Inflated with the content view as parent only for layout parameters; attachToRoot is
            // false because the dialog builder adds the view itself.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.customviewback, viewGroup, false);
            builder.setView(dialogView);
            TextView textView = dialogView.findViewById(R.id.dialogtxt);
            textView.setText("Do you want to leave Quiz ?");
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            Button button1 = dialogView.findViewById(R.id.buttonOk);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer is stopped before the category screen is started, so it does not
                    // keep ticking while the activity is being replaced.
                    countDownTimer.cancel();
                    Intent j = new Intent(PhysicsTest.this, PhysicsDeepCategory.class);
                    j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(j);
                }
            });

            Button button2 = dialogView.findViewById(R.id.buttonNo);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.cancel();
                }
            });

        }

    }

    public void tStart() {
        // Toggles the timer: the first call starts it and a second call would cancel it; onCreate
        // calls it only once.
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;
        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
    }




    /*=============================  Database Query  =============================  */
    public void QuizStart()
    {
        // Counted before the query runs, so a question number with no matching row still increases
        // the divisor.
        totalQ++;

        Score.setText("Score : " + TotalWon_Count);

        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);

        // The private database "PCB_data" is opened on every call and closed at the end of this
        // method.
        SQLiteDatabase appDatabase = this.openOrCreateDatabase("PCB_data", MODE_PRIVATE, null);

        String query = "Deep_physicsquiz";
        String[] a = {"field1","field2","field3","field4","field5","field6","field7","field8","field9"};
        String b = "field1=?";


        // The question number is passed as a bound argument to "field1=?" rather than joined into
        // the SQL text.
        String c[] = {String.valueOf(questionNumberN)};
        Cursor f = appDatabase.query(query, a, b, c, null, null, null, null);

        // Each matching row overwrites the views and advances questionNumberN. With no row, the
        // views keep the previous question and the counter stays put; with two rows sharing a
        // field1, the counter advances twice.
        while (f.moveToNext())
        {
            String field1 = f.getString(0);
            String field2 = f.getString(1);
            String field3 = f.getString(2);
            String field4 = f.getString(3);
            String field5 = f.getString(4);
            String field6 = f.getString(5);
            //which one is correct
            Ans =f.getString(6);


            // temId is a display counter that starts at 1 and is independent of the database key.
            qid.setText("Q : " + String.valueOf(temId));

            question.setText(field2);
            op1.setText(field3);
            op2.setText(field4);
            op3.setText(field5);
            op4.setText(field6);

            // This increment is what next() and dialog() compare against questionNumberNStop to
            // detect the end of the quiz.
            questionNumberN++;
        }
        f.close();
        appDatabase.close();
    }
    public void generatenumber() {
        Random randomNum = new Random();
        // nextInt(4) yields a value from 0 to 3.
        id1 = randomNum.nextInt(4);

    }


    /**
     * Starts at 1 for the first question and is incremented in next() before each further load.
     */
    int temId = 1;
    public void next(View v) {

        if(questionNumberN == questionNumberNStop)
        {
            // Integer arithmetic truncates: 2 correct out of 3 gives 200 / 3 = 66, which falls in
            // the 60–70 band. totalQ is at least 1 here because onCreate already called QuizStart.
            long result = TotalWon_Count*100/totalQ;
            Score.setText("Score : " + TotalWon_Count);
            question.setText("Your Score is : " +String.valueOf(result)+"%");
            // The answer buttons are hidden so the result screen shows only the score, the image
            // and the feedback.
            LinearLayout jkm = (LinearLayout)findViewById(R.id.option_layout);
            jkm.setVisibility(View.GONE);

            TextView feedback = (TextView)findViewById(R.id.feedback_result);
            CardView rateSaveShare;
            rateSaveShare = (CardView)findViewById(R.id.reviewbutton);
            ImageView tu,td;
            tu = (ImageView)findViewById(R.id.tu);
            td = (ImageView)findViewById(R.id.td);
            ImageView hpmmm;
            hpmmm = (ImageView)findViewById(R.id.hpmmm);
            hpmmm.setVisibility(View.VISIBLE);
            TextView contratulationText = (TextView) findViewById(R.id.textView14);
            contratulationText.setVisibility(View.GONE);
            feedback.setVisibility(View.GONE);

            // Bands are 10 points wide. Below 30 gives a thumbs-down, 30–39 gives a thumbs-up
            // only, and 40 and above also shows the review card and calls rateReview.
            if (result >= 0 && result < 10) {
                feedback.setText("The secret to getting ahead is getting started.");
                td.setVisibility(View.VISIBLE);
                tu.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 10 && result < 20) {
                feedback.setText("You don\u2019t have to be great to start, but you have to start to be great.");
                td.setVisibility(View.VISIBLE);
                tu.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 20 && result < 30) {
                feedback.setText("Push yourself, because no one else is going to do it for you.");
                td.setVisibility(View.VISIBLE);
                tu.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 30 && result < 40) {
                feedback.setText("You don\u2019t always get what you wish for; you get what you work for.");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 40 && result < 50) {
                feedback.setText("The only place where success comes before work is in the dictionary.");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                rateSaveShare.setVisibility(View.VISIBLE);
                feedback.setVisibility(View.VISIBLE);
                rateReview();
            }
            else if (result >= 50 && result < 60) {
                feedback.setText("If it\u2019s important to you, you\u2019ll find a way. If not, you\u2019ll find an excuse.");
                td.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
                tu.setVisibility(View.VISIBLE);
                rateSaveShare.setVisibility(View.VISIBLE);
                rateReview();
            }
            else if (result >= 60 && result < 70) {
                feedback.setText("I\u2019ve failed over and over and over again in my life. And that is why I succeed.");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                rateSaveShare.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 70 && result < 80) {
                feedback.setText("The secret of success is to do the common things uncommonly well.");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                rateSaveShare.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 80 && result < 90) {
                feedback.setText("Don\u2019t wish it were easier; wish you were better.");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                rateSaveShare.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            }
            else if (result >= 90 && result <= 100) {
                feedback.setText("Challenges are what make life interesting.");
                td.setVisibility(View.GONE);
                tu.setVisibility(View.VISIBLE);
                rateSaveShare.setVisibility(View.VISIBLE);
                rateReview();
                feedback.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // Each new question starts with all four options enabled and grey, undoing the colours
            // and locking from the previous answer.
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);
            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);

            generatenumber();

                temId++;
                QuizStart();

        }
    }

    public void checkanswer() {
        // Separate if statements, not else-if, so every option whose text equals Ans is turned
        // green.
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
     * Returns false instead of letting ActivityNotFoundException escape when no app can handle the
     * intent, so review() can try the next URI.
     */
    private boolean MyStartActivity(Intent i) {
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
    public void review(View view)
    {
        // Tries the https store page first and falls back to the market: scheme; a toast is shown
        // only when neither can be opened.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri
                .parse("https://play.google.com/store/apps/details?id=<packageName>"));

        if (!MyStartActivity(rateIntent)) {
            rateIntent.setData(Uri
                    .parse("market://details?id=<packageName>"));
            if (!MyStartActivity(rateIntent)) {
                Toast.makeText(this, "Could not open Android market, please install the market app.",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * otp1 to otp4 share one pattern. A correct tap turns the option green, adds a point and shows
     * a thumbs-up. A wrong tap highlights the correct option, marks the tapped one red and shows a
     * thumbs-down.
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
        // Locking all four options after the first tap means the score can rise by at most one per
        // question.
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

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
     * Returns to MainActivity with the back stack cleared, from the result screen or elsewhere.
     */
    public void homego(View view){
        Intent ix = new Intent(PhysicsTest.this,MainActivity.class);
        ix.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ix.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ix);
    }

    /**
     * Requests review info asynchronously and launches the Play review flow only if the request
     * succeeds; the result of the flow is ignored, and whether a prompt actually appears is
     * decided by the Play library.
     */
    public void rateReview(){
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished; continue regardless of the result.
                });
            }
        });
    }
}
