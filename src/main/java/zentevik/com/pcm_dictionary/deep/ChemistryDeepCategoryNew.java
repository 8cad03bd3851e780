/*
 * Lists chemistry quiz sets from the "categoryChemistryNewQuiz" table of the private "PCB_data"
 * database and opens ChemistryTest for the set the user taps. Each row becomes a string map, and a
 * SimpleAdapter binds five of its values to row views. A tap copies the row's name, start key and
 * last key texts into public static fields before ChemistryTest starts, the same way
 * BiologyDeepCategory does.
 */
package zentevik.com.pcm_dictionary.deep;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChemistryDeepCategoryNew extends ListActivity {

    TextView toptext;

    ArrayList<HashMap<String, String>> contactList;

    /**
     * Static and overwritten on every tap; they hold view text, so even numeric columns arrive as
     * strings.
     */
    public static String catid;
    public static String catidStart;
    public static String catidStop;
    public static String endQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chedeepcategory);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        toptext = (TextView)findViewById(R.id.toptext);
        toptext.setText("Chemistry Deep Study");

        SQLiteDatabase myDB = null;
        myDB = openOrCreateDatabase("PCB_data", MODE_PRIVATE, null);

        // There is no selection or ORDER BY, so every row is listed, in whatever order SQLite
        // returns.
        Cursor cursorERP = myDB.query("categoryChemistryNewQuiz",
                new String[] { "field1", "field2", "field3", "field4", "field5"},
                null, null, null, null, null);

        contactList = new ArrayList<HashMap<String, String>>();
        while (cursorERP.moveToNext()) {

            // Values are read by position, following the projection from field1 at index 0 to
            // field5 at index 4.
            String nomber = cursorERP.getString(0);
            String Id = cursorERP.getString(1);
            String start = cursorERP.getString(2);
            String lastquestion = cursorERP.getString(3);
            String totle = cursorERP.getString(4);

            HashMap<String, String> map = new HashMap<String, String>();

            map.put("nomber", nomber);
            map.put("Id", Id);
            map.put("start", start);
            map.put("lastquestion", lastquestion);
            map.put("totle", totle);


            contactList.add(map);

        }
        cursorERP.close();
        myDB.close();

        // Keys and view ids pair by position, so "start" (field3) goes to textID and
        // "lastquestion" (field4) to endQ, the views the click handler reads back.
        ListAdapter adapter = new SimpleAdapter(
                ChemistryDeepCategoryNew.this,
                contactList, R.layout.deepcategoryphysicsrow, new String[] { "nomber",
                "Id", "start","totle", "lastquestion" }, new int[] { R.id.nomber, R.id.textQuizName,
                R.id.textID, R.id.endQP, R.id.endQ });

        setListAdapter(adapter);

        // selecting single ListView item

        ListView lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView catid1 = (TextView) view.findViewById(R.id.textQuizName);
                catid = catid1.getText().toString();

                TextView catid10 = (TextView) view.findViewById(R.id.textID);
                // catidStop receives the start value displayed in textID.
                catidStop = catid10.getText().toString();

                TextView catid3 = (TextView) view.findViewById(R.id.endQ);
                // endQ receives the last question key displayed in the endQ view.
                endQ = catid3.getText().toString();


                // The static fields above are all set before this intent starts ChemistryTest.
                Intent ii = new Intent(ChemistryDeepCategoryNew.this, ChemistryTest.class);
                ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ii);

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
