/*
 * Lists the questions of the chemistry set chosen in ChemistryDeepCategoryNew, reading its static
 * catid and catidStop at creation and querying the questions table of chemistry.db. Rows are shown
 * numbered from 1 in query order with their question text, and each row's _id is bound to
 * textStart. A tap stores that _id in the static catidStart and starts ChemistryTest. Unlike
 * BiologyMiddle, no intent extra carries the _id, so it lives only in this class's static field.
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

import zentevik.com.pcm_dictionary.deep.ChemistryDeepCategoryNew;
import zentevik.com.pcm_dictionary.deep.ChemistryTest;

import java.util.ArrayList;
import java.util.HashMap;

public class ChemistryMiddle extends ListActivity
{
    ArrayList<HashMap<String, String>> contactList;
    public static String catid,catidStart,catidStop;
    /**
     * as is public and static, so after onCreate it holds the number of questions in the chosen
     * set; for example, 12 matching rows leave it at 12. It is reset to 0 before each load.
     */
    public static int as;
    TextView toptext;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chedeepcategory);
        toptext=(TextView) findViewById(R.id.toptext);
        catid=ChemistryDeepCategoryNew.catid;
        catidStop=ChemistryDeepCategoryNew.catidStop;
        toptext.setText(catidStop);
        SQLiteDatabase db1 = openOrCreateDatabase("chemistry.db", MODE_PRIVATE, null);
        String[] data = { "_id", "question","opta","optb","optc","optd","ans","qudate","catid"};
        // Filters to the chosen set; a catid with no matching rows leaves the list empty and as at
        // 0.
        Cursor c1 = db1.query("questions", data, "catid=?", new String[]{catid}, null, null, null, null );


        contactList = new ArrayList<HashMap<String, String>>();
        as=0;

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

        // "as" fills textID, "start" fills textQuizName and "Id" fills textStart; the click
        // handler reads textStart, so the Id key and that view must stay paired.
        ListAdapter adapter = new SimpleAdapter(this, contactList, R.layout.rotc,
                new String[] { "as","start","Id"}, new int[] {R.id.textID , R.id.textQuizName, R.id.textStart});

        setListAdapter(adapter);

        ListView lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // catidStart holds the tapped row's _id as text, for example "57", and keeps it
                // only while the process lives, since nothing else carries it to ChemistryTest.
                catidStart=((TextView) view.findViewById(R.id.textStart))
                        .getText().toString();
                Intent intent=new Intent(ChemistryMiddle.this,ChemistryTest.class);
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
