/*
 * Lists every row of the category table in biology.sqlite as a tappable quiz set and hands the
 * chosen set to BiologyMiddle through static fields rather than the intent. Each row becomes a map
 * whose "start" value joins the category name with "Attempted" or "Not Attempted", decided by
 * whether catdetail is empty. A tap reads the two row TextViews back, stores their text in catid
 * and catidStop, and starts BiologyMiddle, which reads those statics in its own onCreate. An
 * interstitial is requested at creation so it can be shown when the user backs out.
 */
package zentevik.com.pcm_dictionary;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class BiologyCategory extends ListActivity
{
    ArrayList<HashMap<String, String>> contactList;
    /**
     * BiologyMiddle.onCreate reads catid and catidStop, so they must be set by a tap here before
     * it starts; catidStart is not written in this class.
     */
    public static String catid,catidStart,catidStop;
    TextView toptext;
    private AdView mAdView;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chedeepcategory);
        loadAdnow();
        toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText("Biology Questions Quiz Sets");
        // Expects biology.sqlite, with its category table, to be present already in the app's
        // database directory.
        SQLiteDatabase db1 = openOrCreateDatabase("biology.sqlite", MODE_PRIVATE, null);
        String[] data = { "_id", "catname", "catdetail"};
        Cursor c1 = db1.query("category", data, null, null, null, null, null );


        contactList = new ArrayList<HashMap<String, String>>();

        while(c1.moveToNext()){
            String Id = c1.getString(0);
            String start = c1.getString(1);


            String catdetail = c1.getString(2);
            // Only an empty string counts as not attempted; any non-empty catdetail, whatever it
            // holds, shows as Attempted, so the row text becomes the name, a space and that word.
            if (catdetail.length() == 0) {
                catdetail= "Not Attempted";
            } else {
                catdetail = "Attempted";
            }

            // creating new HashMap
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Id", Id);
            map.put("start", start + " " + catdetail);

            // adding HashList to ArrayList
            contactList.add(map);
        }
        c1.close();
        db1.close();

        // "Id" fills textID and "start" fills textQuizName; the click handler reads those same
        // views back, so these keys and view ids must stay paired.
        ListAdapter adapter = new SimpleAdapter(this, contactList, R.layout.row,
                new String[] { "Id", "start"}, new int[] { R.id.textID,
                R.id.textQuizName});

        setListAdapter(adapter);

        ListView lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                catid=((TextView) view.findViewById(R.id.textID))
                        .getText().toString();
                // catidStop carries the full displayed text, including the Attempted or Not
                // Attempted suffix, and BiologyMiddle shows it as its title.
                catidStop=((TextView) view.findViewById(R.id.textQuizName))
                        .getText().toString();
                Intent intent=new Intent(BiologyCategory.this,BiologyMiddle.class);
                // CLEAR_TOP brings back an existing instance of the target in this task, finishing
                // the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }




        });
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }
    /**
     * The interstitial is requested at creation because onBackPressed calls show() straight away,
     * and show() only displays an ad that has finished loading.
     */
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

        // The activity is already finishing when show() is called, so the ad appears as this
        // screen leaves.
        super.onBackPressed();
        interstitial.show();
    }
}
