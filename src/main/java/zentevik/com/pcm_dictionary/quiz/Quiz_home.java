/*
 * Quiz menu screen that loads a native ad when the network status is "enabled" and AdFlag is 0.
 * Each of its three click handlers opens one subject's quiz screen with the back-stack clear flags
 * set.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.AdmobAds;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

public class Quiz_home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_home);
        /**Admob**/
        if (NetworkUtil.getConnectivityStatusString(Quiz_home.this).equals("enabled")) {
            // AdFlag is parsed from its string form; only 0 loads the native ad, passed null as
            // the second argument.
            int AdFlag = Integer.parseInt(PushNotificationHandler.AdFlag+"");
            if(AdFlag == 0) {
                AdmobAds.loadNativeAds(Quiz_home.this,null);
            }
        }


    }

    public  void phy(View view)
    {
        // Opens the physics quiz screen; the two clear flags are set on each subject intent the
        // same way.
        Intent next= new Intent(this,Phy_Quiz.class);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(next);
    }

    public  void che(View view)
    {
        Intent next= new Intent(this,Che_Quiz.class);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(next);
    }

    public  void biology(View view) {
        Intent next= new Intent(this,Bio_quiz.class);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(next);
    }
    /**
     * Starts the given intent and reports success, returning false instead of throwing when no
     * activity can handle it.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }


    @Override
    public void onBackPressed() {

        // Default Back handling, which finishes this screen.
        super.onBackPressed();

    }

}
