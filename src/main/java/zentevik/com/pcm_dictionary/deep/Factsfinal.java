/*
 * Shows one fact at a time from newFacts, looked up by its field1 record number, starting from
 * FactsByCategory.factNo. Next and previous change questionNumberN and call start again, which
 * updates both textfact and factText. share and ccc work on factText, so they act on whatever fact
 * start last loaded. Pressing back finishes the screen and then asks for the in-app review flow.
 */
package zentevik.com.pcm_dictionary.deep;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class Factsfinal extends AppCompatActivity {

    TextView textfact;

    private ClipboardManager myClipboard;
    private ClipData myClip;

    String factText;

    /**
     * field1 value of the fact on screen; onCreate replaces the initial 1 with the parsed factNo.
     */
    int questionNumberN =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acts);



        // Requires FactsByCategory.factNo to hold a numeric string; null or any other text makes
        // parseInt throw before the screen is built.
        questionNumberN = Integer.parseInt(FactsByCategory.factNo);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NetworkUtils.getConnectivityStatusString(this);

        int adFlag = PushNotificationHandler.AdFlag;

        LinearLayout linearLayout =findViewById(R.id.linear_layout);
        // The cast requires the background of linear_layout to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) linearLayout.getBackground();
        // Each frame change fades in over 1000 ms and the old frame fades out over 2000 ms.
        animationDrawable.setEnterFadeDuration(1000);
        animationDrawable.setExitFadeDuration(2000);
        animationDrawable.start();


        textfact = findViewById(R.id.textFact);
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        rateReview();
    }

    public void start(){

        SQLiteDatabase db = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        // Looks up the row whose field1 equals the current number, for example "7" for fact 7.
        Cursor cursor = db.query("newFacts", new String[]{"field1", "field2", "field3", "field4"}, "field1=?", new String[]{String.valueOf(questionNumberN)}, null, null, null, null);

        // If no row matches, the loop body never runs, so textfact and factText keep the previous
        // fact. If several rows match, the last one read is the one kept.
        while(cursor.moveToNext())
        {
            String Q = cursor.getString(0);
            factText = cursor.getString(1);

            textfact.setText(factText);
        }
        cursor.close();
        db.close();
    }

    public void Next(View view){

            // Moves to the next record number with no upper limit; the text only changes when a
            // row with that field1 value exists.
            questionNumberN = questionNumberN + 1;

            start();

    }

    public void previous(View view){

        // Record 1 is the lower limit: at 1 or below, only the toast appears and the number stays
        // the same.
        if(questionNumberN<=1){
            Toast.makeText(this, "Please Press Next Button", Toast.LENGTH_LONG).show();
        }
        else {
            questionNumberN = questionNumberN-1;

            start();
        }

    }

    public void share(View view){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "PCB Dictionary for Students");
        // The shared text is "Fact : " followed by the current factText and the app's store
        // address.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Fact : "+factText+"\n\nGet App : https://play.google.com/store/apps/details?id=zentevik.com.pcm_dictionary");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }

    public void ccc(View view){

        // Copies the current factText; if no row has been loaded yet it is still null.
        myClip = ClipData.newPlainText("text", factText);
        myClipboard.setPrimaryClip(myClip);

        Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();

    }

    /**
     * Asks asynchronously for a ReviewInfo and launches the review flow only if that request
     * succeeds; a failed request is silently ignored. It is called after super.onBackPressed, so
     * it runs while the activity is finishing.
     */
    public void rateReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The flow is launched against this activity, and its outcome is not used.
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; nothing else to do whatever the result.
                });
            }
        });
    }
}
