/*
 * Lists the facts of the category chosen in Facts. It queries table newFacts in the local SQLite
 * database PCB_data for rows whose field3 equals Facts.cateID. Each row becomes a map holding the
 * record key, the fact text and a running number, which SimpleAdapter binds to factsrowlayout. A
 * tap stores the row's key in factNo and its text in CategoyName, then opens Factsfinal. With
 * AdFlag 0, the tap goes through a premium dialog whose continue button opens Factsfinal and then
 * tries the shared interstitial.
 */
package zentevik.com.pcm_dictionary.deep;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.AdsUtils;
import zentevik.com.pcm_dictionary.MainTestProductOne;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class FactsByCategory extends ListActivity {

    /**
     * Running display number, incremented once per fetched row, so the first row gets "1"; it is
     * independent of the record key.
     */
    int id=0;
    /**
     * One map per row with the keys Id, start and qNo; these keys must match the from array given
     * to SimpleAdapter.
     */
    ArrayList<HashMap<String, String>> contactList;
    /**
     * Category number copied from Facts.cateID and bound to the field3 filter of the query.
     */
    String CatID;
    /**
     * Holds the category label at first, then is overwritten on a tap with the tapped fact's text
     * from textQuizName.
     */
    public static String CategoyName;

    /**
     * field1 value of the tapped row as a string; Factsfinal parses it as an int and uses it as
     * its first record number.
     */
    public static String factNo;

    TextView textView;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.factsbycategorylayout);
        // Builds alertDialog before the list gets its listener, so showad never finds it unset.
        dialogg();

        if(PushNotificationHandler.AdFlag ==0){
            AdView mAdView = findViewById(R.id.adView);
            AdsUtils.showGoogleBannerAd(FactsByCategory.this, mAdView);
        }

        // Keeps the display awake while this list is open.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        CatID = Facts.cateID;
        CategoyName = Facts.CategoyName;

        textView = (TextView) findViewById(R.id.toptext);
        textView.setText(CategoyName);

        SQLiteDatabase db = openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        // Selects rows where field3 equals CatID, for example all rows with field3 "10" for
        // Physics. No ordering is given, so rows arrive in the database's own order, and that
        // order sets the running numbers.
        Cursor cursor = db.query("newFacts", new String[]{"field1", "field2", "field3", "field4"}, "field3=?", new String[]{CatID}, null, null, null, null);
        contactList = new ArrayList<HashMap<String, String>>();
        // An empty result leaves contactList empty and the list shows no rows.
        while(cursor.moveToNext()){

            id++;

            // Column 0 is field1, the record key; column 1 is field2, the fact text shown in the
            // row.
            String Id = cursor.getString(0);
            String start = cursor.getString(1);
            String mark = cursor.getString(2);


            HashMap<String, String> contact = new HashMap<String, String>();

            contact.put("Id", Id);
            contact.put("start", start);
            // The displayed number counts rows within this category, whereas factNo later comes
            // from field1.
            contact.put("qNo", String.valueOf(id));

            contactList.add(contact);


        }
        // The rows are already copied into maps, so the cursor and database can be closed before
        // the adapter is built.
        cursor.close();
        db.close();



        // The from and to arrays are parallel: Id goes to textID, start to textQuizName and qNo to
        // tQ.
        ListAdapter adapter = new SimpleAdapter(
                FactsByCategory.this,
                contactList,
                R.layout.factsrowlayout,
                new String[] { "Id", "start", "qNo" },
                new int[] { R.id.textID, R.id.textQuizName, R.id.tQ });
        setListAdapter(adapter);


        ListView listView = getListView();

        // We attach click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the key from the row's textID view, so factNo is that row's field1 and not
                // its display number.
                factNo = ((TextView) view.findViewById(R.id.textID)).getText().toString();
                CategoyName = ((TextView) view.findViewById(R.id.textQuizName)).getText().toString();
                if(PushNotificationHandler.AdFlag ==0){
                    showad();
                }
                else {
                    Intent intent = new Intent(FactsByCategory.this, Factsfinal.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void showad(){
        alertDialog.show();
    }

    /**
     * Same dialog as on the other list screens: buttonOk opens MainTestProductOne, and buttonNo
     * closes the dialog, opens Factsfinal and then tries an interstitial. The banner inside the
     * dialog is loaded regardless of AdFlag.
     */
    public void dialogg(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(FactsByCategory.this).inflate(R.layout.premiumbuydialog, viewGroup, false);
        dialog.setView(dialogView);
        TextView textView = dialogView.findViewById(R.id.dialogtxt);
        textView.setText("Go for premium");

        alertDialog = dialog.create();

        AdView mAdView = dialogView.findViewById(R.id.adView);
        AdsUtils.showGoogleBannerAd(FactsByCategory.this, mAdView);


        Button cancelButton = dialogView.findViewById(R.id.buttonOk);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FactsByCategory.this, MainTestProductOne.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        Button continueButton = dialogView.findViewById(R.id.buttonNo);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first so it is not left attached to this activity's window.
                alertDialog.cancel();
                Intent intent = new Intent(FactsByCategory.this, Factsfinal.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Runs after startActivity, so any interstitial is shown from this activity while
                // Factsfinal opens.
                showadj();
            }
        });
    }

    /**
     * Checks AdFlag again, so the call does nothing while ads are off.
     */
    public void showadj() {
        if(PushNotificationHandler.AdFlag ==0){
            initAdViews();
        }
    }

    /**
     * Shows the interstitial held by the PushNotificationHandler singleton if one is loaded;
     * otherwise it only requests a load for a later tap.
     */
    public void initAdViews() {
        if (PushNotificationHandler.getInstance().mInterstitialAd != null) {
            PushNotificationHandler.getInstance().mInterstitialAd.show(FactsByCategory.this);
            PushNotificationHandler.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    // Requests a new interstitial once the shown one is dismissed, so the next
                    // qualifying tap can use it.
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
            PushNotificationHandler.getInstance().LoadAds();
        }
    }
}
