/*
 * Runs one timed multiple-choice quiz over a range of question rows read from the local PCB_data
 * SQLite database. onCreate reads the first and one-past-last question numbers from static strings
 * on ChemistryDeepCategoryNew, shows the first row through QuizStart and starts a 100-second
 * countdown. Each option tap (otp1 to otp4) marks the answer right or wrong, updates the static
 * TotalWon_Count and locks the options. next then either loads the following row or, once
 * questionNumberN reaches questionNumberNStop, shows a percentage with a matching message.
 * QuizStart and the answer handlers change questionNumberN, TotalWon_Count and totalQ in step.
 */
package zentevik.com.pcm_dictionary.deep;

import android.annotation.SuppressLint;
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

public class ChemistryTest extends Activity {
    /**
     * Random value from 0 to 3, redrawn by generatenumber before each question.
     */
    int id1;
    TextView qid,question, op1, op2, op3, op4, Score, timer;
    ImageView td, tu;
    /**
     * Correct answer text for the current question, taken from column index 6 of its row; the
     * answer handlers compare option text with it by exact string equality.
     */
    String Ans;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds: 100000 ms is 100 seconds, ticking once per interval of
     * 1000 ms.
     */
    private final long startTime = 100000;
    private final long interval = 1000;
    /**
     * Records whether tStart last started or cancelled the countdown, because tStart toggles
     * between the two.
     */
    private boolean timerHasStarted = false;
    /**
     * Correct answers in the current quiz; it is static, so onCreate resets it to zero for each
     * new quiz.
     */
    public static int TotalWon_Count;
    /**
     * questionNumberN is the field1 value of the next row to load; questionNumberNStop is one past
     * the last question, so reaching it means every question in the range has been shown.
     */
    public static int questionNumberN, questionNumberNStop;
    /**
     * Number of QuizStart calls, used as the denominator of the final percentage; the first
     * QuizStart in onCreate makes it at least 1 before next can divide by it.
     */
    int totalQ=0;
    /**
     * Question number shown to the user, starting at 1 and raised by next before each further
     * question.
     */
    int temId = 1;
    int teamId;

    /**
     * Countdown that only updates the timer label; finishing it neither ends the quiz nor disables
     * the options.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            timer.setText("Time's up!");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 99500 ms remaining displays 99.
            timer.setText("" + millisUntilFinished / 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chemistrytestdeep);
        // Keeps the display on while the quiz is open so the screen does not sleep during the
        // countdown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NetworkUtils.getConnectivityStatusString(ChemistryTest.this);

        TotalWon_Count = 0;

        // Example: catidStop "11" and endQ "20" give questionNumberN 11 and questionNumberNStop
        // 21, a run of ten questions. Both strings must hold integers or parseInt throws
        // NumberFormatException.
        questionNumberN   = Integer.parseInt(ChemistryDeepCategoryNew.catidStop);
        questionNumberNStop = Integer.parseInt(ChemistryDeepCategoryNew.endQ)+1;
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

        // Order matters: the views must be bound before QuizStart fills them, and countDownTimer
        // must exist before tStart starts it.
        generatenumber();
        QuizStart();
        countDownTimer = new MyCountDownTimer(startTime, interval);
        tStart();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; dialog decides between leaving at once and
        // asking first.
        dialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks reach the timer label once the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void dialog()
    {
        // Once every question has been shown, back goes straight to MainActivity without asking.
        if(questionNumberN==questionNumberNStop)
        {
            Intent startHomeMainIntent1 = new Intent(ChemistryTest.this, MainActivity.class);
            startHomeMainIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startHomeMainIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startHomeMainIntent1);
        }
        else
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View container = LayoutInflater.from(this).inflate(R.layout.customviewback,viewGroup, false);

            alertDialog.setView(container);

            TextView dialogtext = container.findViewById(R.id.dialogtxt);
            dialogtext.setText("Do you want to leave Quiz ?");

            // The dialog is created before the buttons are wired so the cancel listener can
            // capture it as a final local.
            final AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();

            Button ok_btn1 = container.findViewById(R.id.buttonOk);
            ok_btn1.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Stops the countdown before leaving for the category screen.
                    countDownTimer.cancel();
                    Intent startHomeMainIntent1 = new Intent(ChemistryTest.this, ChemistryDeepCategoryNew.class);
                    startHomeMainIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startHomeMainIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startHomeMainIntent1);
                }
            });

            Button cancel_btn = container.findViewById(R.id.buttonNo);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.cancel();
                }
            });
        }
    }

    public void tStart() {
        // The first call starts the countdown; a second call would cancel it and clear the flag.
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;
        } else {
            countDownTimer.cancel();
            timerHasStarted = false;
        }
    }

    /**
     * Loads the row whose field1 equals questionNumberN and shows it. totalQ rises on every call,
     * but questionNumberN advances only inside the loop, that is, only when a matching row exists.
     * The database is opened and closed on each call.
     */
    public void QuizStart() {
        totalQ++;

        Score.setText("Score : " + String.valueOf(TotalWon_Count));
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);

        SQLiteDatabase db = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        // Nine columns are requested but only indexes 0 to 6 are read: id, question, four options
        // and the answer.
        Cursor cursor = db.query("ChemistryDeepQuizNew", new String[]{"field1", "field2", "field3", "field4", "field5", "field6", "field7", "field8", "field9"}, "field1=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null);

        // If several rows share this field1, the last one's text stays on screen and
        // questionNumberN advances once per row.
        while (cursor.moveToNext()) {
            @SuppressLint("Range") String rowId = String.valueOf(cursor.getString(0));
            @SuppressLint("Range") String questionText = cursor.getString(1);
            @SuppressLint("Range") String option1 = cursor.getString(2);
            @SuppressLint("Range") String option2 = cursor.getString(3);
            @SuppressLint("Range") String option3 = cursor.getString(4);
            @SuppressLint("Range") String option4 = cursor.getString(5);
            Ans = (cursor.getString(6));

            qid.setText("Q : " + String.valueOf(temId));
            question.setText(questionText);
            op1.setText(option1);
            op2.setText(option2);
            op3.setText(option3);
            op4.setText(option4);
            // Advancing here is what eventually makes questionNumberN equal questionNumberNStop
            // and triggers the result screen in next.
            questionNumberN++;
        }
        cursor.close();
        db.close();
    }

    /**
     * Draws id1 uniformly from 0 to 3 with a fresh Random on each call.
     */
    public void generatenumber() {
        Random r = new Random();
        id1 = r.nextInt(4);
    }

    /**
     * Handler for moving on. At the end of the range it shows results; otherwise it re-enables the
     * four options and turns them grey, since the answer handlers disabled and coloured them, and
     * loads the next question.
     */
    public void next(View v) {
        if (questionNumberN==questionNumberNStop) {
            // Integer percentage, truncated: 7 correct of 10 gives 70, and 2 of 3 gives 66.
            long perc = TotalWon_Count * 100 / totalQ;
            Score.setText("Score : " + String.valueOf(TotalWon_Count));

            question.setText("Your Score is : "+String.valueOf(perc)+"%");

            // Hides the answer options so no more taps can change the score after the results are
            // shown.
            LinearLayout testOption = findViewById(R.id.option_layout);
            testOption.setVisibility(View.GONE);

            TextView percMessage = findViewById(R.id.feedback_result);
            CardView reviewbutton = findViewById(R.id.reviewbutton);

            // These are the same views as tu and td, looked up again by id.
            ImageView tup = findViewById(R.id.tu);
            ImageView tdown = findViewById(R.id.td);

            ImageView img = findViewById(R.id.hpmmm);
            img.setVisibility(View.VISIBLE);

            TextView txv = findViewById(R.id.textView14);
            txv.setVisibility(View.GONE);
            // The message is hidden first, and each band below makes it visible again with its own
            // text.
            percMessage.setVisibility(View.GONE);

            // The bands are closed at their lower ends, so every score from 0 to 100 matches one.
            if(perc>=0 && perc<10){
                percMessage.setText("The secret to getting ahead is getting started.");
                tdown.setVisibility(View.VISIBLE);
                tup.setVisibility(View.GONE);
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=10 && perc<20){
                percMessage.setText("You don\u2019t have to be great to start, but you have to start to be great.");
                tdown.setVisibility(View.VISIBLE);
                tup.setVisibility(View.GONE);
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=20 && perc<30){
                percMessage.setText("Push yourself, because no one else is going to do it for you.");
                tdown.setVisibility(View.VISIBLE);
                tup.setVisibility(View.GONE);
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=30 && perc<40){
                percMessage.setText("You don\u2019t always get what you wish for; you get what you work for.");
                // From 30% upward the thumbs-up replaces the thumbs-down.
                tdown.setVisibility(View.GONE);
                tup.setVisibility(View.VISIBLE);
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=40 && perc<50){
                // From this band upward each result also shows the rating card and calls
                // rateReview.
                percMessage.setText("The only place where success comes before work is in the dictionary.");
                tdown.setVisibility(View.GONE);
                tup.setVisibility(View.VISIBLE);
                reviewbutton.setVisibility(View.VISIBLE);
                percMessage.setVisibility(View.VISIBLE);
                rateReview();
            }else if(perc>=50 && perc<60){
                percMessage.setText(
                        "If it\u2019s important to you, you\u2019ll find a way. If not, you\u2019ll find an excuse.");
                tdown.setVisibility(View.GONE);
                percMessage.setVisibility(View.VISIBLE);
                tup.setVisibility(View.VISIBLE);
                reviewbutton.setVisibility(View.VISIBLE);
                rateReview();
            }else if(perc>=60 && perc<70){
                percMessage.setText(
                        "I\u2019ve failed over and over and over again in my life. And that is why I succeed.");
                tdown.setVisibility(View.GONE);
                tup.setVisibility(View.VISIBLE);
                reviewbutton.setVisibility(View.VISIBLE);
                rateReview();
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=70 && perc<80){
                percMessage.setText(
                        "The secret of success is to do the common things uncommonly well.");
                tdown.setVisibility(View.GONE);
                tup.setVisibility(View.VISIBLE);
                reviewbutton.setVisibility(View.VISIBLE);
                rateReview();
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=80 && perc<90){
                percMessage.setText(
                        "Don\u2019t wish it were easier; wish you were better.");
                tdown.setVisibility(View.GONE);
                tup.setVisibility(View.VISIBLE);
                reviewbutton.setVisibility(View.VISIBLE);
                rateReview();
                percMessage.setVisibility(View.VISIBLE);
            }else if(perc>=90 && perc<=100){
                percMessage.setText("Challenges are what make life interesting.");
                tdown.setVisibility(View.GONE);
                tup.setVisibility(View.VISIBLE);
                reviewbutton.setVisibility(View.VISIBLE);
                rateReview();
                percMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // Unlocks the options the answer handler disabled and resets their colours to grey
            // before the next question is shown.
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);

            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);

            // temId must rise before QuizStart so the label shows the new question number.
            generatenumber();
            temId++;
            QuizStart();
        }
    }

    /**
     * Turns every option whose text equals Ans green, so after a wrong pick the correct choice is
     * also shown; if two options share the answer text, both turn green.
     */
    public void checkanswer() {
        String option1Text,option2Text,option3Text,option4Text;
        option1Text = op1.getText().toString();
        option2Text = op2.getText().toString();
        option3Text = op3.getText().toString();
        option4Text = op4.getText().toString();

        if (option1Text.equals(Ans)) {
            op1.setBackgroundColor(Color.GREEN);
        }
        if (option2Text.equals(Ans)) {
            op2.setBackgroundColor(Color.GREEN);
        }
        if (option3Text.equals(Ans)) {
            op3.setBackgroundColor(Color.GREEN);
        }
        if (option4Text.equals(Ans)) {
            op4.setBackgroundColor(Color.GREEN);
        }
    }

    /**
     * Returns false instead of throwing when no installed app can handle the intent, which lets
     * review try a fallback.
     */
    private boolean MyStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the Play Store web link first, then the market scheme, and shows a toast only if
     * neither can be opened.
     */
    public void review(View v) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=zentevik.com.pcm_dictionary"));
        if (!MyStartActivity(rateIntent)) {
            rateIntent.setData(Uri.parse("market://details?id=zentevik.com.pcm_dictionary"));
            if (!MyStartActivity(rateIntent)) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles a tap on the first option. A correct pick turns it green, adds one to the score and
     * shows the thumbs-up. A wrong pick calls checkanswer to reveal the right option, then turns
     * the chosen one red. All four options are then disabled so a question is scored only once;
     * next re-enables them.
     */
    public void otp1(View v) {
        String chosen = op1.getText().toString();

        if (chosen.equals(Ans)) {
            op1.setBackgroundColor(Color.GREEN);
            TotalWon_Count +=1;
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
     * Same flow as otp1, for the second option: it scores the pick or reveals the answer, then
     * locks all four options.
     */
    public void otp2(View v) {
        String chosen = op2.getText().toString();
        if (chosen.equals(Ans)) {
            op2.setBackgroundColor(Color.GREEN);
            TotalWon_Count +=1;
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
        String chosen = op3.getText().toString();
        if (chosen.equals(Ans)) {
            op3.setBackgroundColor(Color.GREEN);
            TotalWon_Count +=1;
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
        String chosen = op4.getText().toString();
        if (chosen.equals(Ans)) {
            op4.setBackgroundColor(Color.GREEN);
            TotalWon_Count +=1;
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
     * Returns to the ChemistryDeepCategoryNew screen with the same flags the leave dialog uses.
     */
    public void homego(View v){
        Intent startHomeMainIntent1 = new Intent(ChemistryTest.this, ChemistryDeepCategoryNew.class);
        startHomeMainIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startHomeMainIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startHomeMainIntent1);
    }

    /**
     * Asks the Play in-app review library for a ReviewInfo asynchronously and, on success,
     * launches the review flow with it; a failed request is ignored. The library decides whether
     * the review dialog actually appears, and the flow's result is not acted on.
     */
    public void rateReview(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = requestTask.getResult();

                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task -> {
                    // Nothing to do once the review flow has finished.
                });
            }
        });
    }
}
