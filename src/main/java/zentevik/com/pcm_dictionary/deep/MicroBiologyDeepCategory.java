/*
 * Shows the microbiology quiz list and hands the chosen quiz's question range to MiroBiologyTest.
 * onCreate copies every row of the categoryMicroBio table in the PCB_data database into string
 * maps, and a SimpleAdapter binds five values per row to row views. A click reads three of those
 * texts back into static fields, then starts MiroBiologyTest. The intent carries no extras, so
 * these fields must be set by a click before the test's onCreate parses them.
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

public class MicroBiologyDeepCategory extends ListActivity {
    /**
     * Set from the clicked row's textQuizName view, which shows the row's field2 value.
     */
    public static String catid;
    public static String catidStart;
    /**
     * Holds the row's field3 (start), because the adapter binds start to R.id.textID;
     * MiroBiologyTest parses it as the first question key.
     */
    public static String catidStop;
    /**
     * Holds the row's field4 (lastquestion); MiroBiologyTest adds one to it to get its stop value.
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
        toptext.setText("Microbiology Topics Quiz");
        SQLiteDatabase dataBase = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        Cursor cursor = dataBase.query("categoryMicroBio", new String[]{"field1", "field2", "field3",
                "field4", "field5"}, null, null, null, null, null);
        contactList = new ArrayList<HashMap<String, String>>();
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

        // Keys and view ids pair by position, so field3 lands in textID and field4 in endQ, which
        // the click handler reads back.
        ListAdapter adapter = new SimpleAdapter(MicroBiologyDeepCategory.this, contactList,
                R.layout.deepcategoryphysicsrow, new String[]{"nomber", "Id", "start", "totle", "lastquestion"}
                , new int[]{R.id.nomber, R.id.textQuizName, R.id.textID, R.id.endQP, R.id.endQ});

        setListAdapter(adapter);

        ListView listView = getListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values come from the row's views, not contactList. A non-numeric start or
                // lastquestion makes MiroBiologyTest throw in Integer.parseInt.
                catid = ((TextView) view.findViewById(R.id.textQuizName)).getText().toString();
                catidStop = ((TextView) view.findViewById(R.id.textID)).getText().toString();
                endQ = ((TextView) view.findViewById(R.id.endQ)).getText().toString();
                Intent intent = new Intent(MicroBiologyDeepCategory.this, MiroBiologyTest.class);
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
