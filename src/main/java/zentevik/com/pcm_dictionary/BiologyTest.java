/*
 * Runs a ten-question multiple-choice quiz from the questions table of biology.sqlite, starting at
 * the _id passed as the catidStart extra and moving to the next _id on each call to next.
 * QuizStart loads the row for questionNumberN into the views and keeps its answer letter in Ans;
 * the otp handlers compare the tapped option with Ans, update TotalWon_Count, colour the options
 * and lock them until next re-enables them and loads the following _id. One 100-second countdown
 * covers the whole quiz and is cancelled on back and on destroy. Interstitials are prepared at
 * creation, and one is shown when leaving with back.
 */
package zentevik.com.pcm_dictionary;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BiologyTest extends Activity implements InterstitialAdListener
{

    TextView question,op1,op2,op3,op4,Score,qid,timer;

    ImageView tu,td;

    int id1;

    /**
     * questionNumberN is the _id currently shown; TotalWon_Count is static, so onCreate resets it
     * to 0 or a previous run's score would carry over.
     */
    public static int questionNumberN,questionNumberNStop,TotalWon_Count;
    private CountDownTimer countDownTimer;
    /**
     * 100000 ms with a 1000 ms interval gives a 100-second countdown with a tick about every
     * second.
     */
    private final long startTime = 100000;
    private final long interval = 1000;
    private boolean timerHasStarted = false;
    private InterstitialAd interstitial;
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * temId is the 1-based position within the run shown in qid; it, not questionNumberN, decides
     * when the quiz ends.
     */
    int temId=1;
    public void onCreate(Bundle b)
    {
        super.onCreate(b);


        setContentView(R.layout.chemistrytestdeep);
        loadAdnow();
        loadInterstitialAdExit();
        TotalWon_Count=0;
        // This throws NumberFormatException if BiologyMiddle stored a non-numeric value. The
        // intent keeps the selection when the system restores this screen in a new process.
        questionNumberN=Integer.parseInt(getIntent().getStringExtra("catidStart"));
        questionNumberNStop=5000;

        question=(TextView)findViewById(R.id.q);
        op1=(TextView)findViewById(R.id.a1);
        op2=(TextView)findViewById(R.id.a2);
        op3=(TextView)findViewById(R.id.a3);
        op4=(TextView)findViewById(R.id.a4);
        Score=(TextView)findViewById(R.id.score);
        timer=(TextView)findViewById(R.id.Timer);
        qid=(TextView)findViewById(R.id.Qidd);


        tu=(ImageView)findViewById(R.id.tu);
        td=(ImageView)findViewById(R.id.td);

        generatenumber();

        QuizStart();
        countDownTimer = new MyCountDownTimer(startTime, interval);
        // Appends "100" to whatever text the timer view starts with; the first onTick then
        // replaces the whole text with the remaining seconds.
        timer.setText(timer.getText() + String.valueOf(startTime / 1000));
        tStart();

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    private AdView mAdView;
    public void loadAdnow() {
        // Prepare the interstitial ad.

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_Full));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Cancels before finishing so no further ticks write to this screen's timer view.
        countDownTimer.cancel();
        super.onBackPressed();
        interstitial.show();
    }
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    String Ans;


    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        /**
         * Only changes the text; answering and next keep working after time runs out.
         */
        @Override
        public void onFinish() {
            timer.setText("Time's up!");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 99500 ms remaining shows as 99.
            timer.setText("" + millisUntilFinished / 1000);
        }
    }
    /**
     * The first call starts the countdown and a second would cancel it; onCreate calls it once and
     * next never restarts it, so the time covers the whole run rather than each question.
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

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
    private void loadInterstitialAdExit() {

        // Create the interstitial.

        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(this);



        // Load ad into Interstitial Ads

        interstitialAd.loadAd();

    }

    /**
     * The score text is refreshed only here, so a point won in an otp handler shows once the next
     * question loads.
     */
    public void QuizStart()
    {
        Score.setText("Score : "+TotalWon_Count);

        // Hides both result images so the previous answer's indicator does not carry over to the
        // new question.
        td.setVisibility(View.GONE);
        tu.setVisibility(View.GONE);
        SQLiteDatabase db1 = openOrCreateDatabase("biology.sqlite", MODE_PRIVATE, null);
        String[] data = { "_id", "question","opta","optb","optc","optd","ans","catid"};
        // Matches a single _id; if no row has it, the loop body never runs and the views and Ans
        // keep the previous question's values.
        Cursor c1 = db1.query("questions", data, "_id=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null );
        while(c1.moveToNext())
        {

            String Id = c1.getString(0);
            String questions = c1.getString(1);
            String option1s = c1.getString(2);
            String option2s = c1.getString(3);
            String option3s = c1.getString(4);
            String option4s = c1.getString(5);
            Ans = c1.getString(6);
            qid.setText(String.valueOf(temId));

            question.setText(questions);
            op1.setText(option1s);
            op2.setText(option2s);
            op3.setText(option3s);
            op4.setText(option4s);



        }
        c1.close();
        db1.close();

    }



    public void generatenumber()
    {

        Random r=new Random();
        id1=r.nextInt(4);

    }

    public void next(View v)
    {
        // temId starts at 1 and rises once per next, so ten questions are shown: starting at _id
        // 57 the run covers 57 to 66, and the press after 66 shows the score instead of advancing;
        // later presses repeat this because temId stays at 10.
        if(temId==10)
        {
            Toast.makeText(BiologyTest.this, "Quiz Ends-Select New Quiz", Toast.LENGTH_LONG).show();

            question.setText("Your Score is :"+String.valueOf(TotalWon_Count));

        }
        else
        {
            // The answer handlers disabled and recoloured the options, so they are re-enabled and
            // reset to blue before the next question loads.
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
     * Marks the correct option after a wrong pick; if Ans is not one of "a" to "d", nothing turns
     * green.
     */
    public void checkanswer()
    {
        if(Ans.equals("a"))
        {
            op1.setBackgroundColor(Color.GREEN);
        }
        if(Ans.equals("b"))
        {
            op2.setBackgroundColor(Color.GREEN);
        }
        if(Ans.equals("c"))
        {
            op3.setBackgroundColor(Color.GREEN);
        }
        if(Ans.equals("d"))
        {
            op4.setBackgroundColor(Color.GREEN);
        }
    }

    /**
     * Handles a tap on the first option, which is correct when Ans is "a"; otp2 to otp4 follow the
     * same steps for "b", "c" and "d".
     */
    public void otp1(View p1)
    {
        if(Ans.equals("a"))
        {
            op1.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else
        {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op1.setBackgroundColor(Color.RED);
        }
        // Disabling all four options allows one answer per question, so TotalWon_Count rises at
        // most once per question.
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    public void otp2(View p2)
    {
        if(Ans.equals("b"))
        {
            op2.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else{
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op2.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    public void otp3(View p3)
    {
        if(Ans.equals("c"))
        {
            op3.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else {
            checkanswer();
            td.setVisibility(View.VISIBLE);
            op3.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }

    public void otp4(View p4)
    {
        if(Ans.equals("d"))
        {
            op4.setBackgroundColor(Color.GREEN);
            TotalWon_Count++;
            tu.setVisibility(View.VISIBLE);
        }
        else {

            checkanswer();
            td.setVisibility(View.VISIBLE);
            op4.setBackgroundColor(Color.RED);
        }
        op1.setEnabled(false);
        op2.setEnabled(false);
        op3.setEnabled(false);
        op4.setEnabled(false);
    }




}
