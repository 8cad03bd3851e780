/*
 * Shows the physics deep-study list and passes the chosen row's values to PhysicsTest through
 * static fields. onCreate copies every row of categorydeepphysics from the PCB_data database into
 * string maps, closes the cursor and the database, and binds five values per row with a
 * SimpleAdapter. A click reads three of those texts back from the row's views, stores them, and
 * starts PhysicsTest with no intent extras.
 */
package zentevik.com.pcm_dictionary.deep;

import android.app.ListActivity;
import android.content.Context;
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

public class PhysicsDeepCategory extends ListActivity {


    /**
     * Set from the clicked row's textQuizName view, which shows field2.
     */
    public static String catid;
    public static String catidStart;
    /**
     * Holds the row's field3 (start), because that value is bound to R.id.textID.
     */
    public static String catidStop;
    /**
     * Holds the row's field4 (lastquestion), read back from the R.id.endQ view.
     */
    public static String endQ;

    ArrayList<HashMap<String, String>> contactList;

    TextView toptext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chedeepcategory);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        toptext = (TextView) findViewById(R.id.toptext);
        toptext.setText("Physics Deep Study");
        SQLiteDatabase dataBase = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        Cursor cursor = dataBase.query("categorydeepphysics", new String[]{"field1", "field2", "field3",
                "field4", "field5"}, null, null, null, null, null);
        contactList = new ArrayList<HashMap<String, String>>();
        // getString indexes follow the projection order, so 0 to 4 are field1 to field5. A NULL
        // column becomes a null map value.
        while (cursor.moveToNext()) {
            String nomber = cursor.getString(0);
            String id = cursor.getString(1);
            String start = cursor.getString(2);
            String lastquestion = cursor.getString(3);
            String totle = cursor.getString(4);
            HashMap<String, String> contact = new HashMap<String, String>();
            contact.put("nomber", nomber);
            contact.put("Id", id);
            contact.put("start", start);
            contact.put("lastquestion", lastquestion);
            contact.put("totle", totle);
            contactList.add(contact);
        }
        cursor.close();
        dataBase.close();
        // Keys and ids pair by position: Id to textQuizName, start to textID, totle to endQP,
        // lastquestion to endQ.
        ListAdapter adapter = new SimpleAdapter(PhysicsDeepCategory.this, contactList,
                R.layout.deepcategoryphysicsrow, new String[]{"nomber", "Id", "start", "totle", "lastquestion"}
                , new int[]{R.id.nomber, R.id.textQuizName, R.id.textID, R.id.endQP, R.id.endQ});

        setListAdapter(adapter);
        ListView listView = getListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All three fields are set before startActivity, so they hold this row's values
                // when PhysicsTest is created.
                catid = ((TextView) view.findViewById(R.id.textQuizName)).getText().toString();
                catidStop = ((TextView) view.findViewById(R.id.textID)).getText().toString();
                endQ = ((TextView) view.findViewById(R.id.endQ)).getText().toString();
                Intent intent = new Intent(PhysicsDeepCategory.this, PhysicsTest.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
