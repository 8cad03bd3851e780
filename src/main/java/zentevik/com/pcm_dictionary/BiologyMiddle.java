/*
 * Lists the questions whose catid matches the set chosen in BiologyCategory, reading that class's
 * static catid and catidStop in onCreate, so it must start after a tap there has set them. Rows
 * are numbered 1, 2, 3 in query order for display, while each row's database _id is bound to
 * textStart. A tap reads that _id back and passes it to BiologyTest as catidStart, both in a
 * static field and as an intent extra.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class BiologyMiddle extends ListActivity
{
    ArrayList<HashMap<String, String>> contactList;
    /**
     * catid and catidStop are copied from BiologyCategory at creation; catidStart is set on each
     * tap.
     */
    public static String catid,catidStart,catidStop;
    TextView toptext;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chedeepcategory);
        toptext=(TextView) findViewById(R.id.toptext);
        catid=BiologyCategory.catid;
        catidStop=BiologyCategory.catidStop;
        toptext.setText(catidStop);
        SQLiteDatabase db1 = openOrCreateDatabase("biology.sqlite", MODE_PRIVATE, null);
        String[] data = { "_id", "question","opta","optb","optc","optd","ans","catid"};
        // Filters to the questions of the chosen set; a catid with no matching rows leaves the
        // list empty.
        Cursor c1 = db1.query("questions", data, "catid=?", new String[]{catid}, null, null, null, null );


        contactList = new ArrayList<HashMap<String, String>>();
        // as counts rows so the list shows positions: the third row returned is shown as "3"
        // whatever its _id.
        int as=0;

        while(c1.moveToNext()){

            as=as+1;
            String Id = c1.getString(0);
            String start = c1.getString(1);



            // creating new HashMap
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("Id", Id);
            map.put("start", start);
            map.put("as", String.valueOf(as));

            // adding HashList to ArrayList
            contactList.add(map);
        }
        c1.close();
        db1.close();

        // Here "as" goes to textID and "Id" to textStart, unlike BiologyCategory where textID
        // holds the _id; the click handler depends on textStart holding the _id.
        ListAdapter adapter = new SimpleAdapter(this, contactList, R.layout.rotc,
                new String[] { "as","start","Id"}, new int[] {R.id.textID , R.id.textQuizName, R.id.textStart});

        setListAdapter(adapter);

        ListView lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // For a row with _id 57, catidStart becomes "57", and BiologyTest starts its run
                // at that question.
                catidStart=((TextView) view.findViewById(R.id.textStart))
                        .getText().toString();
                Intent intent=new Intent(BiologyMiddle.this,BiologyTest.class);
                // Also handed on in the intent, which outlives the process.
                intent.putExtra("catidStart", catidStart);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }




        });
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }
}
