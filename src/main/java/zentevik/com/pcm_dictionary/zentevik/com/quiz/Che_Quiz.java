/*
 * Lists the rows of the Category table in the local Bialogy database and, on a tap, records the
 * row's start and stop values before opening QuizStartC. Each cursor row becomes a map of six
 * strings, which a SimpleAdapter binds to R.layout.row by key position. QuizStartC parses
 * Che_Quiz.catidStart and Che_Quiz.catidStop as integers in its onCreate, so these must be set
 * before that launch. A banner ad is loaded once the list is built.
 */
package zentevik.com.pcm_dictionary.zentevik.com.quiz;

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

import zentevik.com.pcm_dictionary.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class Che_Quiz extends ListActivity {

    /**
     * Written by the click listener and read by QuizStartC.onCreate; they are static, so they
     * survive this activity being cleared.
     */
    public static String catidStart,catidStop ;
    ArrayList<HashMap<String, String>> contactList;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_biology);

        // The Category table must already exist in this database; a newly created empty file would
        // make the query throw.
        SQLiteDatabase db1 = openOrCreateDatabase("Bialogy", SQLiteDatabase.OPEN_READWRITE, null);
        // Indexes 0 to 5 below follow this array; the map keys marks and attempted hold the
        // h_marks and Attemped columns.
        String[] data = { "Id", "start", "stop", "h_marks", "Attemped", "QuizName" };
        Cursor c1 = db1.query("Category", data, null, null, null, null, null);
        contactList = new ArrayList<HashMap<String, String>>();
        while (c1.moveToNext()) {
            String Id = c1.getString(0);
            String start = c1.getString(1);
            String stop = c1.getString(2);
            String marks = c1.getString(3);
            String attempted = c1.getString(4);
            String quizname = c1.getString(5);

            HashMap<String, String> map = new HashMap<String, String>();

            map.put("Id", Id);
            map.put("start", start);
            map.put("stop", stop);
            map.put("marks", marks);
            map.put("attempted", attempted);
            map.put("quizname", quizname);

            contactList.add(map);

        }
        c1.close();
        db1.close();
        // updating listview
        ListAdapter adapter = new SimpleAdapter(this, contactList,

                R.layout.row, new String[] { "Id", "start", "stop", "marks", "attempted", "quizname" }, new int[] { R.id.textID,

                R.id.textStart, R.id.textStop, R.id.textMarks, R.id.textAttempted, R.id.textQuizName });

        setListAdapter(adapter);

        // selecting single ListView item

        ListView lv =  getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Values come from the row's displayed TextViews, so a NULL start or stop arrives as
            // empty text and later fails QuizStartC's integer parse.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //  Getting item associated with item view
                catidStart = ((TextView) view.findViewById(R.id.textStart)).getText().toString();
                catidStop = ((TextView) view.findViewById(R.id.textStop)).getText().toString();


                Intent intent = new Intent(Che_Quiz.this, QuizStartC.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

}
