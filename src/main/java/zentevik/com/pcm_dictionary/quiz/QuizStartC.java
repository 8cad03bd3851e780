/*
 * Runs a timed multiple-choice quiz over consecutive question Ids in the EngineeringMathamaticsC
 * table, from Che_Quiz.catidStart through Che_Quiz.catidStop. onCreate picks a random option
 * offset, loads the first question through QuizStart and starts one countdown; next advances the
 * Id, draws a new offset and reloads. The otp1 to otp4 handlers score a choice by comparing its
 * displayed text with the stored answer, play a sound, colour the options and lock all four until
 * next re-enables them. The quiz ends in ResultC when next is called on the last Id or when the
 * countdown finishes. A back press asks for confirmation first, then goes to Quiz_home and tries
 * to show an interstitial.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class QuizStartC extends Activity {

    TextView op1,op2,op3,op4,question,Score,qid;   // Option 1, option 2, option 3, option 4;
    private CountDownTimer countDownTimer;
    TextView timer;

    /**
     * tStart flips this flag. onCreate calls tStart once, so the flag ends true and the timer
     * runs.
     */
    private boolean timerHasStarted = false;

    MediaPlayer  mp;
    private final long startTime = 1*100*1000;   //100 sec
    private final long interval = 1*1000;
    /**
     * Holds the correct answer text for the question on screen. It keeps the previous question's
     * value if a lookup finds no row.
     */
    String Ans ;
    /**
     * The rotation offset, 0 to 3, is drawn by generatenumber and read by QuizStart to place the
     * options.
     */
    int id1;
    /**
     * The question position shown to the user. It starts at 1 and rises with each next,
     * independently of the database Id.
     */
    int temId =1;
    /**
     * The current database Id. questionNumberNStop is the last Id and is included in the quiz.
     */
    public static int questionNumberN;
    public static int questionNumberNStop;
    /**
     * The score is static: onCreate resets it to 0 and each correct choice adds one, so it
     * outlives this activity instance.
     */
    public static int TotalWon_Count ;
    ImageView tu,td ;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quiz_ui); //Identifing and Associating quiz_ui.xml layout with this java class

        NetworkUtil.getConnectivityStatusString(this).equals("enabled");

        TotalWon_Count = 0 ;
        // The range comes from Che_Quiz's static fields. Both must hold integer text, or parseInt
        // throws and onCreate fails.
        questionNumberN = Integer.parseInt(Che_Quiz.catidStart);
        questionNumberNStop = Integer.parseInt(Che_Quiz.catidStop);

        question = (TextView)findViewById(R.id.q);    // question field
        op1 = (TextView)findViewById(R.id.a1);  //Option1 field
        op2 = (TextView)findViewById(R.id.a2);
        op3 = (TextView)findViewById(R.id.a3);
        op4 = (TextView)findViewById(R.id.a4);
        Score = (TextView)findViewById(R.id.score);
        timer = (TextView)findViewById(R.id.Timer);
        qid = (TextView)findViewById(R.id.Qidd);
        tu =(ImageView)findViewById(R.id.tu);
        td =(ImageView)findViewById(R.id.td);

        // The offset must be drawn before QuizStart runs, because QuizStart reads id1 to place the
        // options.
        generatenumber();

        QuizStart();

        countDownTimer = new QuizStartC.MyCountDownTimer(startTime, interval);
        // Appends the start seconds (100000 / 1000 = 100) to whatever text the Timer view already
        // has; the first onTick replaces it.
        timer.setText(timer.getText() + String.valueOf(startTime / 1000));
        tStart();


    }

    @Override
    public void onBackPressed() {
        // A back press never leaves directly; the user must confirm in the dialog.
        dialog();
    }

    public void dialog(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(QuizStartC.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.customviewback, viewGroup, false);
        builder1.setView(dialogView);
        TextView v = (TextView)dialogView.findViewById(R.id.dialogtxt);
        v.setText("Do you want to leave Quiz ?");
        final AlertDialog alertDialog = builder1.create();
        alertDialog.show();
        ((Button)dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Cancelling the timer first stops onFinish from opening ResultC after the user
                // has left for Quiz_home.
                countDownTimer.cancel();
                Intent i = new Intent(QuizStartC.this,Quiz_home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // The interstitial is requested after startActivity, with this activity passed as
                // its host.
                showad();
            }
        });
        ((Button)dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot fire for a destroyed screen, and frees any sound
        // player.
        countDownTimer.cancel();
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    /**
     * Each call flips the state: it starts the timer if stopped and cancels it if running.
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
    public void QuizStart() {
        Score.setText("Score : "+TotalWon_Count);
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        SQLiteDatabase myDataBase = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);

        // Fetches only the rows whose Id equals questionNumberN. If none match, the loop body
        // never runs and the previous question's texts stay on screen.
        Cursor cur = myDataBase.query("EngineeringMathamaticsC", new String[]{"Id", "question", "option1", "option2", "option3", "option4", "answer"}, "Id=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null);

        while (cur.moveToNext()) {
            String qnum = cur.getString(0);
            String qn = cur.getString(1);
            String a1 = cur.getString(2);
            String a2 = cur.getString(3);
            String a3 = cur.getString(4);
            String a4 = cur.getString(5);
            Ans = cur.getString(6);


            qid.setText(String.valueOf(temId));
            question.setText(qn);


            // Rotate the options by the random offset
            if (id1 == 0) {
                op1.setText(a1);
                op2.setText(a2);
                op3.setText(a3);
                op4.setText(a4);
            }
            // Each stored option moves back id1 places, wrapping round. With id1 = 1, op1 to op4
            // show option2, option3, option4, option1; with id1 = 2 they show option3, option4,
            // option1, option2.
            if (id1 == 1) {
                op4.setText(a1);
                op1.setText(a2);
                op2.setText(a3);
                op3.setText(a4);
            }
            if (id1 == 2) {
                op3.setText(a1);
                op4.setText(a2);
                op1.setText(a3);
                op2.setText(a4);
            }
            if (id1 == 3) {
                op2.setText(a1);
                op3.setText(a2);
                op4.setText(a3);
                op1.setText(a4);
            }
        }

        cur.close();
        myDataBase.close();
    }
    /**
     * nextInt(4) yields 0, 1, 2 or 3, one value for each rotation that QuizStart handles.
     */
    public void generatenumber() {
        Random rand =new Random();
        id1 =  rand.nextInt(4);


    }
    public void next(View v) {
        // The test is equality, so the question with Id questionNumberNStop is itself shown before
        // the quiz ends. For example, start 11 and stop 20 give ten questions.
        if(questionNumberN==questionNumberNStop){
            countDownTimer.cancel();
            Intent i = new Intent(QuizStartC.this,ResultC.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(i);
        }
        else {
            // Undo the lock and colours left by the previous answer before the next question
            // loads.
            op1.setEnabled(true);
            op2.setEnabled(true);
            op3.setEnabled(true);
            op4.setEnabled(true);
            op1.setBackgroundColor(Color.GRAY);
            op2.setBackgroundColor(Color.GRAY);
            op3.setBackgroundColor(Color.GRAY);
            op4.setBackgroundColor(Color.GRAY);
            generatenumber();
            questionNumberN++;
            temId++;
            QuizStart();
        }
    }
    /**
     * Colours green every option whose text equals Ans, so the correct one is revealed after a
     * wrong pick. Matching is by exact text, so duplicate option texts would all turn green.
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
    public void wonsound() {

        // The previous player is released before a new one is created, so at most one MediaPlayer
        // is held; onDestroy releases the last one.
        if (mp != null) {
            mp.release();
        }
        mp=MediaPlayer.create(getApplicationContext(), R.raw.applause);
        mp.start();
    }
    public void loosesound() {

        if (mp != null) {
            mp.release();
        }
        mp=MediaPlayer.create(getApplicationContext(), R.raw.missed);
        mp.start();
    }
    public void otp1(View v) {

        // A point is scored only when the slot's displayed text exactly matches Ans, so the random
        // rotation does not affect scoring.
        if (op1.getText().toString().equals(Ans)) { //match answer to option
            wonsound();
            op1.setBackgroundColor(Color.GREEN);

            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op1.setBackgroundColor(Color.RED);
        }
        // Locking all four options after any choice lets each question add at most one point,
        // until next re-enables them.
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }// Option 1 ends
    /**
     * otp2, otp3 and otp4 repeat otp1's steps for their own slot.
     */
    public void otp2(View v) {
        if (op2.getText().toString().equals(Ans)) {
            wonsound();
            op2.setBackgroundColor(Color.GREEN);

            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op2.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }// Option 2 ends
    public void otp3(View v) {
        if (op3.getText().toString().equals(Ans)) {
            wonsound();
            op3.setBackgroundColor(Color.GREEN);

            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op3.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }// Option 3 ends

    public void otp4(View v) {
        if (op4.getText().toString().equals(Ans)) {
            wonsound();
            op4.setBackgroundColor(Color.GREEN);

            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else {
            checkanswer();
            loosesound();
            td.setVisibility(View.VISIBLE);
            op4.setBackgroundColor(Color.RED);
        }

        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }// Option 4 ends

    /**
     * The interstitial is attempted only when AdFlag is 0.
     */
    public void showad(){
        if (PushNotificationHandler.AdFlag == 0) {
            initAdViews();
        }
    }

    public void initAdViews() {
        // Uses the interstitial held by the PushNotificationHandler singleton. When none is
        // loaded, it requests a load instead, so a later call can show one.
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(QuizStartC.this);
            // Once the ad is shown, the callback clears the shared reference so the same ad cannot
            // be shown twice. Dismissing the ad triggers loading the next one.
            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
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


        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            PushNotificationHandler.getInstance().LoadAds();
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Running out of time ends the quiz the same way as finishing the last question, and
            // leaves the static score as it stands.
            timer.setText("Time's up!");
            Intent i = new Intent(QuizStartC.this,ResultC.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // Shows whole seconds left, using integer division: 42,500 ms displays as 42.
            timer.setText(""+ millisUntilFinished / 1000);
        }
    }

}
