/*
 * Lists 25 fact categories in a grid and, on a tap, stores the category's 1-based number and its
 * label in static fields, then opens FactsByCategory. FactsByCategory reads Facts.cateID and
 * Facts.CategoyName as its input, because the intent carries no extras. A banner is loaded only
 * when PushNotificationHandler.AdFlag is 0, and this screen never shows the premium dialog or an
 * interstitial.
 */
package zentevik.com.pcm_dictionary.deep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.AdsUtils;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Facts extends AppCompatActivity {

    GridView coursesGV;


    /**
     * Category number as a string, equal to the grid position plus one. FactsByCategory matches it
     * against field3 of newFacts, so Physics at position 9 gives "10".
     */
    public static String cateID;

    /**
     * Full label of the tapped cell, including its leading number and spacing, for example "10.
     * Physics". FactsByCategory shows it as its heading.
     */
    public static String CategoyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.factslayout);

        // There is no else branch, so when ads are off the banner view stays in the layout but no
        // ad is requested for it.
        if(PushNotificationHandler.AdFlag ==0){
            AdView mAdView = findViewById(R.id.adView);
            AdsUtils.showGoogleBannerAd(Facts.this, mAdView);
        }

        coursesGV = findViewById(R.id.idGVcourses);

        // The index in this list decides the category id: entry i yields cateID i+1. Reordering or
        // inserting entries changes which database rows each label opens.
        ArrayList<CourseModel> courseModelArrayList = new ArrayList<CourseModel>();

        courseModelArrayList.add(new CourseModel("1.     Astronomy", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("2.     Biology", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("3.     Chemistry", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("4.     Cognitive Science", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("5.     Computer Science", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("6.     Ecology", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("7.     Geography", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("8.     Geology", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("9.     Linguistics", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("10.    Physics", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("11.    Psychology", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("12.    Zoology", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("13.    Atoms", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("14.    Water", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("15.    Nuclear", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("16.    Technology", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("17.    Robotics", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("18.    Gravity", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("19.    Magnet", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("20.    Planet", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("21,    Time", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("22.    Plants", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("23.    Light", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("24.    Energy", R.drawable.logopcb));
        courseModelArrayList.add(new CourseModel("25.    Sound", R.drawable.logopcb));

        // CourseGVAdapterFacts binds these entries; the click listener reads the label back from
        // the idTVCourse view it fills.
        CourseGVAdapterFacts adapter = new CourseGVAdapterFacts(this, courseModelArrayList);
        coursesGV.setAdapter(adapter);
        coursesGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cateID = String.valueOf(position+ 1);
                CategoyName = ((TextView) view.findViewById(R.id.idTVCourse)).getText().toString();


                    // Opens the category directly, with no AdFlag check and no dialog, unlike the
                    // other list screens.
                    Intent intent = new Intent(Facts.this, FactsByCategory.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
            }
        });
    }

}
