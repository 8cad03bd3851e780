/*
 * Runs a timed four-option quiz over a range of question Ids read from the
 * "EngineeringMathamaticsP" table of the private "PCB_data" SQLite database. The range comes from
 * the strings Phy_Quiz.catidStart and Phy_Quiz.catidStop. onCreate picks a random option layout,
 * loads the first question with QuizStart and starts a 100-second countdown. Each otp handler
 * scores one tap and locks the options, and next moves to the following Id until the stop Id is
 * passed. The score is kept in the static TotalWon_Count; the final next call or the timer running
 * out opens ResultP, while Back asks before returning to Quiz_home.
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

public class QuizStartP extends Activity {

    /**
     * Total quiz time in milliseconds: 100 * 1000 = 100000, shown to the user as 100 seconds.
     */
    private final long startTime = 100 * 1000;
    ImageView tu, td;
    /**
     * Tick period of one second, so onTick refreshes the displayed seconds once per second.
     */
    private final long interval = 1 * 1000;
    TextView timer;
    /**
     * Rotation index from 0 to 3, set by generatenumber; QuizStart uses it to decide which view
     * receives which database option.
     */
    int id1;
    MediaPlayer mp;
    private CountDownTimer countDownTimer;
    /**
     * Flipped by tStart, so a second tStart call would cancel the countdown instead of restarting
     * it.
     */
    private boolean timerHasStarted = false;
    // creating Variables
    TextView question, op1, op2, op3, op4, qid, Score;
    /**
     * Correct answer text of the current question; a tap is judged by comparing an option's
     * displayed text with it, so it must match one option string exactly.
     */
    String Ans;
    /**
     * Public and static, so other classes can read them after this activity ends; onCreate resets
     * all three, so a new quiz starts from a score of zero.
     */
    public static int TotalWon_Count, questionNumberN, questionNumberNStop;
    /**
     * Position shown to the user, counting from 1 whatever the database Id is; next increments it
     * together with questionNumberN.
     */
    int temId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_ui);


        /**Admob**/
        if (NetworkUtil.getConnectivityStatusString(QuizStartP.this).equals("enabled") ) {

            int AdFlag = Integer.parseInt(PushNotificationHandler.AdFlag+"");

        }

        // initialization
        TotalWon_Count = 0;
        // parseInt throws NumberFormatException if the category strings are not plain integers;
        // for example, start "11" and stop "20" give ten questions, Ids 11 through 20.
        questionNumberN = Integer.parseInt(Phy_Quiz.catidStart);
        questionNumberNStop = Integer.parseInt(Phy_Quiz.catidStop);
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
        // generatenumber has to run first because QuizStart reads id1 to place the options.
        QuizStart();
        // Timer
        countDownTimer = new MyCountDownTimer(startTime, interval);
        // Appends "100" (startTime / 1000) to whatever text the Timer view already holds from the
        // layout; the first onTick replaces the whole text.
        timer.setText(timer.getText() + String.valueOf(startTime / 1000));
        // Started only after the first question is on screen, so the database read is not counted
        // against the player.
        tStart();

    }

    @Override
    public void onBackPressed() {
        dialog();
    }

    /**
     * Builds a leave-confirmation dialog from the customviewback layout; the countdown keeps
     * running while the dialog is open.
     */
    public void dialog() {
        final AlertDialog dialog;
        // Use android.R.id.content so we don't need to hardcode an id
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizStartP.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only so the inflated layout gets matching layout parameters;
        // attachToRoot false leaves attaching to the dialog.
        View dialogView = LayoutInflater.from(QuizStartP.this).inflate(R.layout.customviewback, viewGroup, false);
        builder.setView(dialogView);
        TextView dialogtxt = (TextView) dialogView.findViewById(R.id.dialogtxt);
        dialogtxt.setText("Do you want to leave Quiz ?");
        dialog = builder.create();
        dialog.show();
        Button btnOk = (Button) dialogView.findViewById(R.id.buttonOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Cancelling before leaving keeps onFinish from opening the result screen after
                // the user has already quit.
                countDownTimer.cancel();
                Intent i = new Intent(QuizStartP.this, Quiz_home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Runs after navigation is requested; it only tries to show an interstitial when
                // AdFlag is 0.
                showad();
            }
        });

        Button btnNo = (Button) dialogView.findViewById(R.id.buttonNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the quiz and its timer carry on.
                dialog.cancel();
            }
        });
    }

    public void showad()
    {

        // AdFlag is turned into a string and parsed back, so its text form must be an integer; 0
        // enables the ad and any other value skips it.
        int AdFlag = Integer.parseInt(PushNotificationHandler.AdFlag+"");
        if(AdFlag == 0)
        {

            initAdViews();

        }
    }
    public void initAdViews()
    {

        // The loaded interstitial is held by the shared PushNotificationHandler instance, so null
        // here means no ad is ready.
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(QuizStartP.this);
            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // Requests the next ad once this one closes, so a later call can find one
                    // loaded.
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
            // No ad ready: start a load so a later call has one to show.
            PushNotificationHandler.getInstance().LoadAds();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update views of a destroyed activity, and frees the
        // player held in mp.
        countDownTimer.cancel();
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    // for timer start stop
    public void tStart() {
        // Acts as a toggle; onCreate calls it once while timerHasStarted is false, so that call
        // starts the countdown.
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
        // Both verdict icons are hidden for each new question until a tap shows one of them.
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        // Database
        SQLiteDatabase sqLiteDatabase;
        // The database is opened on every question and closed at the end of this method;
        // openOrCreateDatabase creates an empty file if none exists, and querying a missing table
        // then throws an SQLiteException.
        sqLiteDatabase = openOrCreateDatabase("PCB_data", MODE_PRIVATE, null);
        // Cursor for Database
        Cursor cursor = sqLiteDatabase.query("EngineeringMathamaticsP", new String[]{"Id", "question", "option1", "option2", "option3", "option4", "answer"}, "Id=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null);
        // Selects the row whose Id equals questionNumberN; if no row matches, the loop body never
        // runs and the previous question, options and Ans stay in place.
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
            // Shows the running position temId, not the database Id.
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

        // Closing both here means nothing stays open between questions.
        cursor.close();
        sqLiteDatabase.close();
    }

    // generating random number for options
    public void generatenumber() {
        Random r = new Random();
        // nextInt(4) returns 0, 1, 2 or 3, one value per rotation handled in QuizStart.
        id1 = r.nextInt(4);
    }

    // for moving to next question
    public void next(View view) {
        // Checked before incrementing, so the stop Id's question is shown and answered first; with
        // start 11 and stop 20, the tenth next call opens ResultP.
        if (questionNumberN == questionNumberNStop) {
            // going to result screen
            countDownTimer.cancel();
            Intent i = new Intent(this, ResultP.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            // Undoes the lock and colours left by the previous answer.
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);
            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);
            // A fresh rotation before loading gives each question its own option layout.
            generatenumber();
            questionNumberN++;
            temId++;
            QuizStart();
        }
    }

    // functions for checking correct option and highlight its bg
    public void checkanswer() {
        // Greens every option whose text equals Ans, revealing the right one after a wrong tap; if
        // two options share that text both turn green, and if none matches nothing changes.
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
        // Releases any earlier player first so each sound gets a fresh MediaPlayer and the old
        // native resources are freed.
        if (mp != null) {
            mp.release();
        }
        // The new player is kept in mp so the next sound or onDestroy can release it.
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
        // Judges a tap on the first view, which may hold any database option after rotation; a
        // match adds one to TotalWon_Count and shows tu, otherwise the right option turns green,
        // this one red and td appears.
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
        // Locking all four views makes each question answerable once, so the score rises at most
        // by one per question until next unlocks them.
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    /**
     * Same scoring rule applied to the second view.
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
     * Same scoring rule applied to the third view.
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
     * Same scoring rule applied to the fourth view.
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
         * Inner class so its callbacks can reach the timer view and start activities from
         * QuizStartP.
         */
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Reached only if the countdown was not cancelled; opens ResultP with whatever score
            // was reached.
            timer.setText("Time's up!");
            // going to result screen

            Intent i = new Intent(QuizStartP.this, ResultP.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value: 99500 ms left shows 99.
            timer.setText("" + millisUntilFinished / 1000);
        }
    }


}
