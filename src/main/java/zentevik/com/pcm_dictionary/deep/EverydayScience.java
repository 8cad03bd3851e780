/*
 * Shows a grid of 42 numbered question sets and, on a tap, records the chosen set in static fields
 * before opening EveryDayScienceTest. The intents carry no extras, so startQ and Name are how the
 * choice leaves this screen, and they are set before any path can start the next activity. When
 * PushNotificationHandler.AdFlag is 0, a banner is loaded and a tap first shows a premium dialog
 * that onCreate builds ahead of time. That dialog's continue button opens the test and then tries
 * the interstitial held by the PushNotificationHandler singleton. For any other AdFlag value the
 * banner is hidden and a tap opens the test directly.
 */
package zentevik.com.pcm_dictionary.deep;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.AdsUtils;
import zentevik.com.pcm_dictionary.MainTestProductOne;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;

public class EverydayScience extends AppCompatActivity {

    /**
     * Grid of question sets, filled by CourseGVAdapter in onCreate; its click listener fills the
     * static fields below.
     */
    GridView coursesGV;

    /**
     * Built once by dialogg during onCreate; showad only displays it, so dialogg must run before
     * any grid tap can reach showad.
     */
    AlertDialog alertDialog;



    /**
     * Label of the tapped cell, read from its idTVCourse TextView, for example "Everyday Science
     * MCQs Set-03" for the third cell.
     */
    public static String Name;
    public static String ChapterName;

    /**
     * 1-based number of the tapped set as a string; the grid position 0 becomes "1".
     */
    public static String startQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.everydayscience);

        // Runs before the grid gets its listener, so alertDialog is already created by the time a
        // tap calls showad.
        dialogg();

        AdView mAdView = findViewById(R.id.adView);

        // Only an AdFlag of exactly 0 loads the banner; any other value removes the banner view
        // from the layout with GONE.
        if(PushNotificationHandler.AdFlag ==0){
            AdsUtils.showGoogleBannerAd(EverydayScience.this, mAdView);
        }
        else{
            mAdView.setVisibility(View.GONE);
        }

        coursesGV = findViewById(R.id.idGVcourses);

        // The order of the adds fixes the grid order, and startQ is the position plus one, so
        // "Set-NN" must stay at index NN-1 for the label and the number to agree.
        ArrayList<CourseModel> courseModelArrayList = new ArrayList<CourseModel>();

        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-01", R.drawable.everydayscienceicon));

        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-02", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-03", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-04", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-05", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-06", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-07", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-08", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-09", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-10", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-11", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-12", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-13", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-14", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-15", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-16", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-17", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-18", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-19", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-20", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-21", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-22", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-23", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-24", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-25", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-26", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-27", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-28", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-29", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-30", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-31", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-32", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-33", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-34", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-35", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-36", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-37", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-38", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-39", R.drawable.everydayscienceicon));

        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-40", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-41", R.drawable.everydayscienceicon));
        courseModelArrayList.add(new CourseModel("Everyday Science MCQs Set-42", R.drawable.everydayscienceicon));



        CourseGVAdapter adapter = new CourseGVAdapter(this, courseModelArrayList);
        coursesGV.setAdapter(adapter);
        coursesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Worked example: tapping "Set-10" at position 9 gives startQ "10".
                startQ = String.valueOf(position+ 1);

                // Taken from the tapped view rather than from the list, so it is whatever text the
                // adapter put in idTVCourse for that cell.
                Name = ((TextView) view.findViewById(R.id.idTVCourse)).getText().toString();

                // With ads on, the test is not started here; the dialog's continue button starts
                // it, and its other button leads to the premium screen instead.
                if(PushNotificationHandler.AdFlag ==0){
                    showad();
                }
                else{

                    Intent intent = new Intent(EverydayScience.this, EveryDayScienceTest.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Shows the dialog prepared in dialogg and does nothing else.
     */
    public void showad(){
        alertDialog.show();
    }

    /**
     * Re-checks AdFlag, so calling it while ads are off does nothing.
     */
    public void showadj() {
        if(PushNotificationHandler.AdFlag ==0){
            initAdViews();
        }
    }

    /**
     * The interstitial lives in the PushNotificationHandler singleton and is shared with other
     * screens, so every read goes through getInstance. When one is loaded it is shown over this
     * activity; otherwise a load is requested so that a later tap may have one.
     */
    public void initAdViews() {
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(EverydayScience.this);
            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // Requests a new interstitial after the current one closes, so the next
                    // qualifying tap can show an ad.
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
                    // Drop the reference so the same ad is not shown twice.
                    PushNotificationHandler.getInstance().mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else
        {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // Nothing is shown this time; the load only prepares an ad for a later call.
            PushNotificationHandler.getInstance().LoadAds();
        }
    }

    /**
     * Inflates premiumbuydialog with the content root passed only as the parent for layout
     * parameters, because attach is false. It then sets the message, creates alertDialog, and
     * wires both buttons. The banner inside the dialog is loaded regardless of AdFlag, but the
     * dialog is only shown when AdFlag is 0.
     */
    public void dialogg(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(EverydayScience.this).inflate(R.layout.premiumbuydialog, viewGroup, false);
        dialog.setView(dialogView);
        TextView textView = dialogView.findViewById(R.id.dialogtxt);
        textView.setText("Go for premium");

        alertDialog = dialog.create();

        AdView mAdView = dialogView.findViewById(R.id.adView);
        AdsUtils.showGoogleBannerAd(EverydayScience.this, mAdView);


        // The buttonOk view opens MainTestProductOne, the premium screen, in place of the test.
        Button cancelButton = dialogView.findViewById(R.id.buttonOk);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EverydayScience.this, MainTestProductOne.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        Button continueButton = dialogView.findViewById(R.id.buttonNo);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The dialog is closed before this activity starts another one, so it does not stay
               // attached to this window.
               alertDialog.cancel();
               Intent intent = new Intent(EverydayScience.this, EveryDayScienceTest.class);
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
               startActivity(intent);
                // Runs after startActivity, so any interstitial is shown from this activity while
                // the test screen is opening.
                showadj();
            }
        });
    }
}
