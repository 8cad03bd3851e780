/*
 * Runs one multiple-choice quiz over a contiguous range of question keys, loading each question
 * from the "BiologyDeepQuiznew" table of "PCB_data". onCreate turns the static catidStop and endQ
 * set by BiologyDeepCategory into a current key and a one-past-last stop key, loads the first
 * question and starts a 100-second countdown. Tapping an option scores it and locks all four
 * options. next() then either loads the following key or, once the current key equals the stop
 * key, shows a percentage with banded feedback and, from 40 percent, an in-app review request.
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

public class BiologyTest extends Activity {

    /**
     * Text of the correct option for the question on screen; an option counts as right only when
     * its text equals this exactly.
     */
    String Ans;

    TextView question, op1, op2, op3, op4, Score, timer, qid;

    ImageView tu, td;

    /**
     * Number of correct answers so far; it is static and is reset to zero in onCreate, so each
     * quiz starts from nothing.
     */
    public static int TotalWon_Count;
    /**
     * Key of the next row QuizStart will load; once a question is on screen, this is already one
     * past that question's key.
     */
    public static int questionNumberN;
    /**
     * One past the last question key; when questionNumberN equals it, the quiz is over.
     */
    public static int questionNumberNStop;

    int id1, teamId;

    /**
     * 100 seconds in milliseconds, counted down in one-second ticks.
     */
    private final long startTime = 100 * 1000;
    private final long interval = 1 * 1000;
    private boolean timerHasStarted = false;
    private CountDownTimer countDownTimer;

    /**
     * totalQ counts QuizStart calls and is the divisor of the final percentage; temId is the
     * 1-based question number shown to the user.
     */
    int totalQ=0, temId=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chemistrytestdeep);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NetworkUtils.getConnectivityStatusString(this);

        TotalWon_Count = 0;

        // Example: a row with start "21" and last question "30" gives questionNumberN 21 and
        // questionNumberNStop 31, so keys 21 through 30 are asked. A non-numeric value throws
        // NumberFormatException here.
        questionNumberN = Integer.parseInt(BiologyDeepCategory.catidStop);

        questionNumberNStop = (Integer.parseInt(BiologyDeepCategory.endQ))+1;

        teamId = ChemistryMiddle.as;

        question = (TextView) findViewById(R.id.q);
        op1 = (TextView) findViewById(R.id.a1);
        op2 = (TextView) findViewById(R.id.a2);
        op3 = (TextView) findViewById(R.id.a3);
        op4 = (TextView) findViewById(R.id.a4);
        Score = (TextView) findViewById(R.id.score);
        timer=(TextView)findViewById(R.id.Timer);
        qid=(TextView)findViewById(R.id.Qidd);
        tu=(ImageView)findViewById(R.id.tu);
        td=(ImageView)findViewById(R.id.td);

        // These run after every findViewById above, because QuizStart writes into those views.
        generatenumber();
        QuizStart();


        // The timer must exist before anything calls cancel on it, as onDestroy and the leave
        // dialog do.
        countDownTimer = new MyCountDownTimer(startTime, interval);
        tStart();
    }

    @Override
    public void onBackPressed() {

        dialog();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing into the timer view after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public void dialog(){

        // The key reaches the stop value as soon as the last question loads, so this branch also
        // runs while the final question is still unanswered.
        if(questionNumberN==questionNumberNStop){
            Intent quizlist = new Intent(BiologyTest.this, MainActivity.class);
            quizlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            quizlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(quizlist);

        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(BiologyTest.this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(BiologyTest.this).inflate(R.layout.customviewback, viewGroup, false);
            builder.setView(dialogView);



            TextView textd = dialogView.findViewById(R.id.dialogtxt);
            textd.setText("Do you want to leave Quiz ?");



            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            Button buttonyes = (Button)dialogView.findViewById(R.id.buttonOk);
            buttonyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The countdown is stopped before the category list opens.
                    countDownTimer.cancel();
                    Intent quizlist = new Intent(BiologyTest.this, BiologyDeepCategory.class);
                    quizlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    quizlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(quizlist);

                }
            });

            Button buttonno = (Button)dialogView.findViewById(R.id.buttonNo);
            buttonno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing the dialog leaves the quiz and the countdown running.
                    alertDialog.cancel();
                }
            });
        }

    }

    /**
     * Only updates the timer label; reaching zero does not end the quiz or lock the options.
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
            // Integer division truncates, e.g. 99400 ms shows as 99.
            timer.setText("" + millisUntilFinished / 1000);
        }
    }
    public void tStart() {

        // The first call starts the countdown and the next call cancels it; onCreate calls this
        // once.
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;

        } else {
            countDownTimer.cancel();
            timerHasStarted = false;

        }
    }



    public void QuizStart() {

        // Counted on every call, even when no row matches the key.
        totalQ = totalQ+1;
        Score.setText("Score : "+TotalWon_Count);

        // Hides the previous answer's thumbs images before the new question appears.
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);

        SQLiteDatabase myDB = null;
        myDB = openOrCreateDatabase("PCB_data", MODE_PRIVATE, null);


        // Fetches the row whose field1 equals the current key, bound as a string argument; cursor
        // indexes follow the projection, and only indexes 1 to 6 are read.
        Cursor cursorselfvalue = myDB.query("BiologyDeepQuiznew",
                new String[] { "field1", "field2", "field3", "field4", "field5", "field6", "field7", "field8",
                        "field9"},
                "field1=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null);

        while (cursorselfvalue.moveToNext()) {

            String ques = cursorselfvalue.getString(1);
            String opt1 = cursorselfvalue.getString(2);
            String opt2 = cursorselfvalue.getString(3);
            String opt3 = cursorselfvalue.getString(4);
            String opt4 = cursorselfvalue.getString(5);
            // field7 holds the answer text that the option handlers compare against.
            Ans = cursorselfvalue.getString(6);

            qid.setText("Q : "+String.valueOf(temId));
            question.setText(ques);
            op1.setText(opt1);
            op2.setText(opt2);
            op3.setText(opt3);
            op4.setText(opt4);

            // The key advances once per matching row, so after one row it points at the next
            // question; if no row matches, it stays the same.
            questionNumberN++;
        }
        cursorselfvalue.close();
        myDB.close();

    }

    public void generatenumber(){

        Random random= new Random();
        // nextInt(4) gives a value from 0 to 3 inclusive.
        id1=random.nextInt(4);

    }

    public void next(View view) {
        if(questionNumberN==questionNumberNStop){

            // The percentage is integer-truncated: 7 of 10 gives 70, and 2 of 3 gives 66. totalQ
            // is at least 1 here because onCreate already called QuizStart once.
            long totscore = (TotalWon_Count*100)/totalQ;

            Score.setText("Score : "+TotalWon_Count);

            question.setText("Your Score is : "+String.valueOf(totscore)+"%");

            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.option_layout);
            // Hiding the options ends answering on the result screen.
            linearLayout.setVisibility(View.GONE);

            TextView tWonCount = (TextView)findViewById(R.id.feedback_result);

            CardView cardView = (CardView)findViewById(R.id.reviewbutton);

            ImageView t = (ImageView)findViewById(R.id.tu);
            ImageView d = (ImageView)findViewById(R.id.td);

            ImageView img = (ImageView)findViewById(R.id.hpmmm);
            img.setVisibility(View.VISIBLE);

            TextView tpop = (TextView)findViewById(R.id.textView14);
            tpop.setVisibility(View.GONE);

            tWonCount.setVisibility(View.GONE);

            // Feedback comes in bands of ten. Scores under 30 show the thumbs-down image, scores
            // from 30 the thumbs-up, and scores from 40 also show the review card and the in-app
            // review prompt.
            if(totscore>=0 && totscore<10) {
                tWonCount.setText("The secret to getting ahead is getting started.");

                d.setVisibility(View.VISIBLE);
                t.setVisibility(View.GONE);
                tWonCount.setVisibility(View.VISIBLE);

            }else{
                if(totscore>=10 && totscore<20) {
                    tWonCount.setText("You don’t have to be great to start, but you have to start to be great.");

                    d.setVisibility(View.VISIBLE);
                    t.setVisibility(View.GONE);
                    tWonCount.setVisibility(View.VISIBLE);

                }else {
                    if(totscore>=20 && totscore<30) {
                        tWonCount.setText("Push yourself, because no one else is going to do it for you.");

                        d.setVisibility(View.VISIBLE);
                        t.setVisibility(View.GONE);
                        tWonCount.setVisibility(View.VISIBLE);

                    } else  {

                        if(totscore>=30 && totscore<40) {
                            tWonCount.setText("You don’t always get what you wish for; you get what you work for.");

                            d.setVisibility(View.GONE);
                            t.setVisibility(View.VISIBLE);
                            tWonCount.setVisibility(View.VISIBLE);

                        } else  {

                            if(totscore>=40 && totscore<50) {
                                tWonCount.setText("The only place where success comes before work is in the dictionary.");

                                d.setVisibility(View.GONE);
                                t.setVisibility(View.VISIBLE);
                                cardView.setVisibility(View.VISIBLE);
                                tWonCount.setVisibility(View.VISIBLE);

                                rateReview();
                            } else  {

                                if(totscore>=50 && totscore<60) {
                                    tWonCount.setText("If it’s important to you, you’ll find a way. If not, you’ll find an excuse.");

                                    d.setVisibility(View.GONE);
                                    tWonCount.setVisibility(View.VISIBLE);
                                    t.setVisibility(View.VISIBLE);
                                    cardView.setVisibility(View.VISIBLE);

                                    rateReview();
                                } else  {

                                    if(totscore>=60 && totscore<70) {
                                        tWonCount.setText("I’ve failed over and over and over again in my life. And that is why I succeed.");

                                        d.setVisibility(View.GONE);
                                        t.setVisibility(View.VISIBLE);
                                        cardView.setVisibility(View.VISIBLE);

                                        rateReview();
                                        tWonCount.setVisibility(View.VISIBLE);
                                    } else  {

                                        if(totscore>=70 && totscore<80) {
                                            tWonCount.setText("The secret of success is to do the common things uncommonly well.");

                                            d.setVisibility(View.GONE);
                                            t.setVisibility(View.VISIBLE);
                                            cardView.setVisibility(View.VISIBLE);

                                            rateReview();
                                            tWonCount.setVisibility(View.VISIBLE);
                                        } else  {

                                            if(totscore>=80 && totscore<90) {
                                                tWonCount.setText("Don’t wish it were easier; wish you were better.");

                                                d.setVisibility(View.GONE);
                                                t.setVisibility(View.VISIBLE);
                                                cardView.setVisibility(View.VISIBLE);

                                                rateReview();
                                                tWonCount.setVisibility(View.VISIBLE);
                                            } else  {

                                                if(totscore>=90 && totscore<=100) {
                                                    tWonCount.setText("Challenges are what make life interesting.");

                                                    d.setVisibility(View.GONE);
                                                    t.setVisibility(View.VISIBLE);
                                                    cardView.setVisibility(View.VISIBLE);

                                                    rateReview();
                                                    tWonCount.setVisibility(View.VISIBLE);
                                                }
                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }
                }
            }


        }else {

            // The options are unlocked and reset to gray before the next question fills them,
            // undoing the green, red and disabled state left by the last tap.
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);

            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);

            generatenumber();
            // temId only grows here, so the displayed number is 1 for the first question and rises
            // by one per next press.
            temId++;
            QuizStart();
        }
    }

    /**
     * Marks every option whose text equals Ans in green; a wrong tap uses this to reveal the right
     * one. If two options have the answer text, both turn green.
     */
    public void checkanswer() {
        String ans1 = op1.getText().toString();
        if (ans1.equals(Ans)) {
            op1.setBackgroundColor(Color.GREEN);
        }

        String ans2 = op2.getText().toString();
        if (ans2.equals(Ans)) {
            op2.setBackgroundColor(Color.GREEN);
        }

        String ans3 = op3.getText().toString();
        if (ans3.equals(Ans)) {
            op3.setBackgroundColor(Color.GREEN);
        }

        String ans4 = op4.getText().toString();
        if (ans4.equals(Ans)) {
            op4.setBackgroundColor(Color.GREEN);
        }
    }

    /**
     * Returns false instead of throwing when no installed app handles the intent, which lets
     * review() try its fallback.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the Play Store app's scheme first, then the same listing as a web page, and shows a
     * toast only if both fail.
     */
    public void review(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=zentevik.com.pcm_dictionary"));
        boolean marketFound = MyStartActivity(intent);

        if (!marketFound) {
            Uri webAddress = Uri.parse("https://play.google.com/store/apps/details?id=zentevik.com.pcm_dictionary");

            intent.setData(webAddress);
            if (!MyStartActivity(intent)) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * If the first option is right, it turns green and adds one to the count; if wrong, the right
     * option turns green and this one turns red. All four are then disabled, so a question scores
     * at most once until next() unlocks them. The score label only changes on the next QuizStart.
     */
    public void otp1(View view) {
        String ans = op1.getText().toString();
        if (ans.equals(Ans)) {
            op1.setBackgroundColor(Color.GREEN);
            TotalWon_Count = TotalWon_Count + 1;

            tu.setVisibility(View.VISIBLE);
        }else{
            checkanswer();
            td.setVisibility(View.VISIBLE);
            // Red is set after checkanswer; this option's text differs from Ans, so checkanswer
            // never turned it green.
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
    public void otp2(View view) {
        String ans = op2.getText().toString();
        if (ans.equals(Ans)) {
            op2.setBackgroundColor(Color.GREEN);
            TotalWon_Count = TotalWon_Count + 1;
            tu.setVisibility(View.VISIBLE);
        }else{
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
    public void otp3(View view) {
        String ans = op3.getText().toString();
        if (ans.equals(Ans)) {
            op3.setBackgroundColor(Color.GREEN);
            TotalWon_Count = TotalWon_Count + 1;
            tu.setVisibility(View.VISIBLE);
        }else{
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
    public void otp4(View view) {
        String ans = op4.getText().toString();
        if (ans.equals(Ans)) {
            op4.setBackgroundColor(Color.GREEN);
            TotalWon_Count = TotalWon_Count + 1;
            tu.setVisibility(View.VISIBLE);
        }else{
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
     * Returns to the category list with the task cleared, without going through the leave dialog.
     */
    public void homego(View view) {
        Intent quizlist = new Intent(BiologyTest.this, BiologyDeepCategory.class);
        quizlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        quizlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(quizlist);
    }

    /**
     * Uses the Play in-app review API: it requests a ReviewInfo asynchronously and launches the
     * review flow only if that request succeeds. Failures are ignored, and Play decides whether a
     * dialog actually appears. next() calls this for every score band from 40 up.
     */
    public void rateReview(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            }

        });
    }
}
