/*
 * Runs a timed four-option quiz over question Ids from Bio_quiz.catidStart to Bio_quiz.catidStop,
 * reading each row from the "EngineeringMathamaticsB" table of the private "PCB_data" database.
 * onCreate sets a random option layout, shows the first question and starts a 100-second
 * countdown. A tap on an option scores it once against Ans and locks all options; next unlocks
 * them and loads the following Id, or opens Result after the stop Id. The countdown ending also
 * opens Result, and Back asks for confirmation before returning to Quiz_home with a possible
 * interstitial.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Random;

public class Quizstart extends Activity {

    /**
     * 100000 ms, so the quiz lasts 100 seconds in total.
     */
    private final long startTime = 100 * 1000;
    ImageView tu, td;
    /**
     * One-second ticks drive the seconds shown in the timer view.
     */
    private final long interval = 1 * 1000;
    TextView timer;
    /**
     * Value 0 to 3 from generatenumber that picks how the four options are rotated across the
     * views.
     */
    int id1;
    MediaPlayer mp;
    private CountDownTimer countDownTimer;
    /**
     * Read by tStart to decide whether to start or cancel the countdown.
     */
    private boolean timerHasStarted = false;
    // creating Variables
    TextView question, op1, op2, op3, op4, qid, Score;
    /**
     * Text of the right option; matching is exact string equality against each view's text.
     */
    String Ans;
    /**
     * Public static state reset in onCreate; the score is counted in TotalWon_Count across all
     * questions of one run.
     */
    public static int TotalWon_Count, questionNumberN, questionNumberNStop;
    /**
     * Question counter shown to the player, starting at 1 and advanced with each next call.
     */
    int temId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_ui);


        /**Admob**/
        NetworkUtil.getConnectivityStatusString(Quizstart.this).equals("enabled");


        // initialization
        TotalWon_Count = 0;
        // Category bounds arrive as strings and must parse as integers; "1" and "5" give five
        // questions, Ids 1 to 5.
        questionNumberN = Integer.parseInt(Bio_quiz.catidStart);
        questionNumberNStop = Integer.parseInt(Bio_quiz.catidStop);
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

        // generating Question random
        generatenumber();
        // Runs after generatenumber, since the option placement depends on id1.
        QuizStart();
        // Timer
        countDownTimer = new MyCountDownTimer(startTime, interval);
        // Adds "100" to the layout's initial timer text; onTick later overwrites it with the
        // remaining seconds.
        timer.setText(timer.getText() + String.valueOf(startTime / 1000));
        // First and only tStart call here, so it starts the countdown.
        tStart();

    }

    @Override
    public void onBackPressed() {
        dialog();
    }

    public void showad()
    {

        // The flag goes through its string form into an int; the interstitial is attempted only
        // for 0.
        int AdFlag = Integer.parseInt(PushNotificationHandler.AdFlag+"");
        if(AdFlag == 0)
        {

            initAdViews();

        }
    }

    public void initAdViews()
    {
        // A null ad in the shared handler means nothing is loaded yet, which leads to the else
        // branch.
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(Quizstart.this);

            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // Loads a replacement after the ad is closed so a later call can show it.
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
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // Starts a load so an ad may be ready the next time the user leaves a quiz.
            PushNotificationHandler.getInstance().LoadAds();
        }

    }



    /**
     * Confirmation shown on Back; the timer is not paused, so it can still finish while the dialog
     * is up.
     */
    public void dialog()
    {
        final AlertDialog dialog;
        // Use android.R.id.content so we don't need to hardcode an id
        AlertDialog.Builder builder = new AlertDialog.Builder(Quizstart.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Parent given only for layout parameters; attachToRoot false keeps the view free for the
        // dialog.
        View dialogView = LayoutInflater.from(Quizstart.this).inflate(R.layout.customviewback, viewGroup, false);
        builder.setView(dialogView);
        TextView dialogtxt =(TextView)dialogView.findViewById(R.id.dialogtxt);
        dialogtxt.setText("Do you want to leave Quiz ?");
        dialog = builder.create();
        dialog.show();
        Button btnOk = (Button)dialogView.findViewById(R.id.buttonOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                // Cancelling first keeps onFinish from opening Result once the user has left.
                countDownTimer.cancel();
                Intent i = new Intent(Quizstart.this, Quiz_home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Asked for after the home screen is requested; it does nothing unless AdFlag is
                // 0.
                showad();
            }
        });

        Button btnNo = (Button) dialogView.findViewById(R.id.buttonNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only the dialog and returns to the running quiz.
                dialog.cancel();
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Cancels outstanding ticks and releases any player left in mp before the activity goes
        // away.
        countDownTimer.cancel();
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    // for timer start stop
    public void tStart() {
        // Starts the countdown when it is not marked started and cancels it otherwise.
        if (!timerHasStarted) {
            countDownTimer.start();
            timerHasStarted = true;

        } else {
            countDownTimer.cancel();
            timerHasStarted = false;

        }
    }

    public void QuizStart() {

        // score view
        Score.setText("Score : " + TotalWon_Count);
        // Hides both verdict icons until the player answers the new question.
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        // Database
        SQLiteDatabase sqLiteDatabase;
        // Opened and closed on every question; a missing table in a newly created file makes the
        // query throw an SQLiteException.
        sqLiteDatabase = openOrCreateDatabase("PCB_data", MODE_PRIVATE, null);
        // Cursor for Database
        Cursor cursor = sqLiteDatabase.query("EngineeringMathamaticsB", new String[]{"Id", "question", "option1", "option2", "option3", "option4", "answer"}, "Id=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null);
        // Loops over rows whose Id equals questionNumberN; an Id with no row leaves the old
        // question and Ans showing.
        while (cursor.moveToNext()) {

            String Id = cursor.getString(0);
            String qu = cursor.getString(1);
            String ot1 = cursor.getString(2);
            String ot2 = cursor.getString(3);
            String ot3 = cursor.getString(4);
            String ot4 = cursor.getString(5);
            Ans = cursor.getString(6);
            // setting text in tv and btns

            String tempIdd = String.valueOf(temId);
            // Displays the counter temId rather than the database Id.
            qid.setText(tempIdd);
            question.setText(qu);
            //option setting
            if (id1 == 0) {
                op1.setText(ot1);
                op2.setText(ot2);
                op3.setText(ot3);
                op4.setText(ot4);
            }
            if (id1 == 1) {
                op4.setText(ot1);
                op1.setText(ot2);
                op2.setText(ot3);
                op3.setText(ot4);
            }
            if (id1 == 2) {
                op3.setText(ot1);
                op4.setText(ot2);
                op1.setText(ot3);
                op2.setText(ot4);
            }
            if (id1 == 3) {
                op2.setText(ot1);
                op3.setText(ot2);
                op4.setText(ot3);
                op1.setText(ot4);
            }

        }

        // Both handles are closed before returning, so none are kept between questions.
        cursor.close();
        sqLiteDatabase.close();
    }

    // generating random number for options
    public void generatenumber() {
        Random r = new Random();
        // Bound 4 yields exactly the four rotations QuizStart handles.
        id1 = r.nextInt(4);
    }

    // for moving to next question
    public void next(View view) {
        // Equality is checked before the increment, so the last question is answered before Result
        // opens; start 1 and stop 5 reach Result on the fifth next call.
        if (questionNumberN == questionNumberNStop) {
            // going to result screen
            countDownTimer.cancel();
            Intent i = new Intent(this, Result.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            // Clears the lock and colours from the last answer.
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);
            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);
            // Picks a new rotation before the next row is loaded.
            generatenumber();
            questionNumberN++;
            temId++;
            QuizStart();
        }
    }

    // functions for checking correct option and highlight its bg
    public void checkanswer() {
        // Highlights in green any option equal to Ans; duplicates of that text all turn green, and
        // no match leaves every colour as it was.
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

    //for winning sound
    public void wonsound() {
        // Frees the previous player before creating a new one for this sound.
        if (mp != null) {
            mp.release();
        }
        // Stored in mp so a later sound or onDestroy can release it.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.applause);
        mp.start();
    }

    // for losing sound
    public void loosesound() {
        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(getApplicationContext(), R.raw.missed);
        mp.start();
    }

    // onClick functions for selecting Ans
    public void otp1(View view) {
        // A correct tap plays the applause sound, greens the view, scores one and shows tu; a
        // wrong one greens the right option, plays the miss sound, shows td and reds this view.
        if (op1.getText().toString().equals(Ans)) {
            wonsound();
            op1.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op1.setBackgroundColor(Color.RED);
        }
        // All four views are locked so the question cannot be scored twice before next.
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Scoring for the second view, following the same rule.
     */
    public void otp2(View view) {
        if (op2.getText().toString().equals(Ans)) {
            wonsound();
            op2.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op2.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Scoring for the third view, following the same rule.
     */
    public void otp3(View view) {
        if (op3.getText().toString().equals(Ans)) {
            wonsound();
            op3.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op3.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Scoring for the fourth view, following the same rule.
     */
    public void otp4(View view) {
        if (op4.getText().toString().equals(Ans)) {
            wonsound();
            op4.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        } else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op4.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    // Timer
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * Inner class so it can update the timer view and open Result through Quizstart.
         */
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Reached only if nobody cancelled the countdown; the score reached so far is kept.
            timer.setText("Time's up!");
            // going to result screen

            Intent i = new Intent(Quizstart.this, Result.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, floored: 42700 ms shows 42.
            timer.setText("" + millisUntilFinished / 1000);
        }
    }

}
