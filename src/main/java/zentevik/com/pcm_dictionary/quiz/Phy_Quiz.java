/*
 * Lists the physics quiz categories stored in the CategoryPh table of the local PCB_data database,
 * and decides whether a tapped quiz may be opened. onCreate copies every row into a list of string
 * maps, and a SimpleAdapter binds that list to row views. The click listener copies the tapped
 * row's visible texts into static fields and PushNotificationHandler.quiznumber, then checkFlag
 * applies the unlock rule. An open quiz starts QuizStartP directly when
 * PushNotificationHandler.AdFlag is non-zero, and otherwise goes through the premium prompt that
 * dialogg builds once. A locked quiz gets a plain notice from dialog.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.AdsUtils;
import zentevik.com.pcm_dictionary.MainTestProductOne;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class Phy_Quiz extends ListActivity {

    ArrayList<HashMap<String,String>> contactList;
    /**
     * These fields are static, so they keep the last tapped row's start, stop and attempted texts
     * beyond this instance; each click overwrites them.
     */
    public static String catidStart;
    public static String catidStop;
    public static String attemp;

    private AdView adView;
    /**
     * The premium prompt is created once by dialogg in onCreate and reused by showad on each
     * qualifying tap.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_biology);
        // dialogg must run before any click can reach showad, because showad needs alertDialog to
        // be non-null.
        dialogg();
        adView = findViewById(R.id.adView);
        // A banner is requested only when the connectivity check reports "enabled" and AdFlag is
        // 0. With AdFlag non-zero the banner is hidden; with no connection its visibility stays as
        // the layout sets it.
        if(NetworkUtil.getConnectivityStatusString(this).equals("enabled")) {
            if(PushNotificationHandler.AdFlag == 0) AdsUtils.showGoogleBannerAd(this, adView);
            else  adView.setVisibility(View.GONE);
        }

        SQLiteDatabase myDataBase = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);

        // The query has no selection or ordering arguments, so every category row is read, in the
        // order the database returns them.
        Cursor cur = myDataBase.query("CategoryPh", new String[] { "Id","start","stop","h_marks","Attemped","QuizName" }, null, null, null, null, null);

        contactList = new ArrayList<HashMap<String,String>>();
        HashMap<String,String> contactname;

        while (cur.moveToNext()){
            String conId = cur.getString(0);
            String conStart = cur.getString(1);
            String conStop = cur.getString(2);
            String conMarks = cur.getString(3);
            String conAttempted = cur.getString(4);
            String conHistory = cur.getString(5);

            // The keys marks, attempted and quizname differ from the column names h_marks,
            // Attemped and QuizName. The adapter's from-array below must use these map keys.
            contactname = new HashMap<String,String>();
            contactname.put("Id",conId);
            contactname.put("start",conStart);
            contactname.put("stop",conStop);
            contactname.put("marks",conMarks);
            contactname.put("attempted",conAttempted);
            contactname.put("quizname",conHistory);

            contactList.add(contactname);
        }
        cur.close();
        myDataBase.close();

        // The two arrays pair by position: Id fills textID, start fills textStart, and so on,
        // ending with quizname filling textQuizName.
        SimpleAdapter adapter = new SimpleAdapter(Phy_Quiz.this,contactList, R.layout.row,
                new String[] {"Id","start","stop","marks","attempted","quizname"},
                new int[]{R.id.textID, R.id.textStart, R.id.textStop, R.id.textMarks, R.id.textAttempted,R.id.textQuizName});

        setListAdapter(adapter);

        final ListView lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These values come from the tapped row's TextViews, not from contactList, so they
                // are the strings the adapter displayed at that position.
                catidStart  = ((TextView)view.findViewById(R.id.textStart)).getText().toString();
                catidStop  = ((TextView)view.findViewById(R.id.textStop)).getText().toString();
                attemp = ((TextView)view.findViewById(R.id.textAttempted)).getText().toString();
                PushNotificationHandler.quiznumber = ((TextView)view.findViewById(R.id.textID)).getText().toString();
                checkFlag();
            }
        });
    }

    public void showad(){
        alertDialog.show();
    }

    public  void dialogg(){
        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(Phy_Quiz.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only for layout params; attachToRoot is false, so the dialog
        // builder owns the inflated view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.premiumbuydialog, viewGroup, false);
        builder1.setView(dialogView);
        TextView v = (TextView)dialogView.findViewById(R.id.dialogtxt);
        v.setText("Go for premium");
        alertDialog = builder1.create();
        // A banner is loaded into the dialog's own adView when the dialog is built, whether or not
        // the dialog is ever shown.
        AdsUtils.showGoogleBannerAd(Phy_Quiz.this,(AdView)dialogView.findViewById(R.id.adView));
        ((Button)dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ok opens MainTestProductOne. No closes the prompt and still opens QuizStartP, so
                // for a free user the prompt only comes before the quiz.
                Intent q =new Intent(Phy_Quiz.this,MainTestProductOne.class);
                q.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                q.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Phy_Quiz.this.startActivity(q);
            }
        });
        ((Button)dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                Intent i = new Intent(Phy_Quiz.this, QuizStartP.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Phy_Quiz.this.startActivity(i);
            }
        });
    }

    public void checkFlag(){

        // Quiz 1 skips the database check and is always open. For example, tapping the row with Id
        // 1 shows the premium prompt when AdFlag is 0, and starts QuizStartP at once when AdFlag
        // is 1.
        if (Integer.parseInt(PushNotificationHandler.quiznumber) == 1){
            if(PushNotificationHandler.AdFlag == 0) showad();
            else{
                Intent q = new Intent(this, QuizStartP .class);
                q.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                q.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(q);
            }
        }

        else {
            int temp = Integer.parseInt(PushNotificationHandler.quiznumber);

            SQLiteDatabase myDataBase = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);

            // The row is looked up again by Id, so the current Attemped value in the database
            // decides, even if it changed after the list was built.
            Cursor cur = myDataBase.query("CategoryPh", new String[]{"Id", "start", "stop", "h_marks", "Attemped", "QuizName"}, "Id=?", new String[]{String.valueOf(temp)}, null, null, null, null);

            while (cur.moveToNext()) {
                String conId = cur.getString(0);
                String conStart = cur.getString(1);
                String conStop = cur.getString(2);
                String conMarks = cur.getString(3);
                String conAttempted = cur.getString(4);
                String conHistory = cur.getString(5);

                // Only the exact value "unlocked" opens the quiz; any other stored value shows the
                // locked notice instead.
                if (conAttempted.equals("unlocked")) {
                    if(PushNotificationHandler.AdFlag == 0) showad();
                    else{
                        Intent q = new Intent(this, QuizStartP .class);
                        q.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        q.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(q);
                    }
                }
                else {
                    dialog();
                }
            }
            cur.close();
            myDataBase.close();
        }

    }

    /**
     * Each call builds a fresh notice from customview, and its Ok button only closes it. The local
     * alertDialog shadows the field, so the premium prompt is left untouched.
     */
    public void dialog(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Phy_Quiz.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.customview, viewGroup, false);
        builder1.setView(dialogView);

        final AlertDialog alertDialog = builder1.create();
        alertDialog.show();
        ((Button)dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }
}
