/*
 * Lists the chemistry quizzes stored in the CategoryCh table of the PCB_data database, reusing the
 * quiz_biology layout, and decides what a tap on one does. onCreate builds the premium dialog,
 * shows or hides the banner, copies every row into maps bound to the row layout, and wires the
 * item click. A tap stores the row's values in static fields and calls checkFlag. Quiz 1, or any
 * quiz whose Attemped value is "unlocked", shows the premium dialog when AdFlag is 0 and otherwise
 * starts QuizStartC in a cleared task. Any other quiz shows a locked-message dialog.
 */
package zentevik.com.pcm_dictionary.quiz;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class Che_Quiz extends ListActivity {

	/**
	 * Filled from the tapped row's text views just before checkFlag. Because they are static, they
	 * hold the last tap's values beyond this activity's lifetime.
	 */
	public static String catidStart;
	public static String catidStop;
	public static String attemp;
    AlertDialog alertDialog;
	private AdView adView;
	ArrayList<HashMap<String, String>> contactList;    
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_biology);

		adView = (AdView) findViewById(R.id.adView);
		// Called before the list exists, so alertDialog is assigned before any tap can reach
		// showad.
		dialogg();
		// The banner loads only when the connectivity string equals "enabled" and AdFlag is 0. A
		// non-zero AdFlag hides it, and any other connectivity string leaves the view untouched.
		if(NetworkUtil.getConnectivityStatusString(Che_Quiz.this).equals("enabled")) {
			if (PushNotificationHandler.AdFlag==0) {
				AdsUtils.showGoogleBannerAd(Che_Quiz.this, adView);
			} else {
				adView.setVisibility(View.GONE);
			}
		}

		// All CategoryCh rows are read unfiltered and unsorted. The column order here sets the
		// cursor indexes 0 to 5 used in the loop.
		SQLiteDatabase healthDB=openOrCreateDatabase("PCB_data", SQLiteDatabase.OPEN_READWRITE, null); 
		Cursor	cursor=healthDB.query(
				"CategoryCh",  // The table to query
				new String[] {"Id", "start", "stop", "h_marks", "Attemped", "QuizName"},                              // The array of columns to return (pass null to get all)
				null,           // The columns for the WHERE clause
				null,       // The values for the WHERE clause
				null,                   // don't group the rows
				null,                   // don't filter by row groups
				null               // The sort order
				);


		
		contactList = new ArrayList<HashMap<String, String>>();
		
		while(cursor.moveToNext()!=false)
		{
			String Id  = cursor.getString(0);
			String start = cursor.getString(1);
			String stop = cursor.getString(2);
			String marks = cursor.getString(3);
			String attempted = cursor.getString(4);
			String quizname = cursor.getString(5);

			// creating new HashMap
			HashMap<String, String> contact = new HashMap<String, String>();
			
			contact.put("Id", Id);
			contact.put("start", start);
			contact.put("stop", stop);
			// The h_marks column lands under the key marks, which the adapter maps to textMarks.
			contact.put("marks", marks);
			contact.put("attempted", attempted);
			contact.put("quizname", quizname);

			contactList.add(contact);
		}
		// Everything the list needs is in contactList, so closing the cursor and database here
		// does not affect the adapter.
		cursor.close();
		healthDB.close();
	     
	    /**
	     * Updating database data into ListView
	     * */
	 
		ListAdapter adapter = new SimpleAdapter(Che_Quiz.this, contactList,
				R.layout.row, 
				new String[] {"Id",  "start", "stop", "marks", "attempted", "quizname"}, 
				new int[] { R.id.textID, R.id.textStart, R.id.textStop, R.id.textMarks, R.id.textAttempted, R.id.textQuizName });		
		// updating listview
		setListAdapter(adapter);	
							
		// selecting single ListView item
		ListView lv = getListView();
		// Reads the displayed strings from the clicked row's views rather than looking them up in
		// contactList.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// getting values from selected ListItem
				catidStart = ((TextView) v.findViewById(R.id.textStart)).getText().toString();
				catidStop = ((TextView) v.findViewById(R.id.textStop)).getText().toString();
				attemp = ((TextView) v.findViewById(R.id.textAttempted)).getText().toString();
				// checkFlag parses this with Integer.parseInt, so a non-numeric Id would throw
				// NumberFormatException.
				PushNotificationHandler.quiznumber = ((TextView) v.findViewById(R.id.textID)).getText().toString();

				checkFlag();
			}
		});

	}

	/**
	 * Shows the one premium dialog built in onCreate; every tap reuses the same instance.
	 */
	public void showad() {
		alertDialog.show();
	}


	/**
	 * Prepares the premium dialog without showing it. Ok goes to MainTestProductOne, and No
	 * cancels the dialog and goes to QuizStartC. The dialog's banner loads whatever AdFlag or
	 * connectivity is.
	 */
	public void dialogg() {
		AlertDialog.Builder build = new AlertDialog.Builder(Che_Quiz.this);
		// Get the layout inflater
		ViewGroup viewGroup = findViewById(android.R.id.content);
		View dialogView = LayoutInflater.from(Che_Quiz.this).inflate(R.layout.premiumbuydialog, viewGroup, false);
		build.setView(dialogView);
		TextView tt = dialogView.findViewById(R.id.dialogtxt);
		tt.setText("Go for premium");
		alertDialog = build.create();
		AdsUtils.showGoogleBannerAd(Che_Quiz.this, dialogView.findViewById(R.id.adView));
		((Button)dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Che_Quiz.this, MainTestProductOne.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
		((Button)dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.cancel();
				Intent intent = new Intent(Che_Quiz.this, QuizStartC.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
	}
	public void checkFlag() {
		// Id 1 is treated as always open, so it needs no CategoryCh lookup.
		if (Integer.parseInt(PushNotificationHandler.quiznumber) == 1) {
			if (PushNotificationHandler.AdFlag==0) {
				showad();
			}
			else{

				Intent intent = new Intent(Che_Quiz.this, QuizStartC.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);            		}
		}
		else {
			// The round trip through int turns text such as "07" into the query argument "7".
			int quistnumber=Integer.parseInt(PushNotificationHandler.quiznumber);
			SQLiteDatabase healthDB=openOrCreateDatabase("PCB_data", SQLiteDatabase.OPEN_READWRITE, null); 
			Cursor	cursor=healthDB.query(
					"CategoryCh",  // The table to query
					new String[] {"Id", "start", "stop", "h_marks", "Attemped", "QuizName"},                              // The array of columns to return (pass null to get all)
					"Id=?",           // The columns for the WHERE clause
					new String[] {String.valueOf(quistnumber)},       // The values for the WHERE clause
					null,                   // don't group the rows
					null,                   // don't filter by row groups
					null               // The sort order
					);

			String Id = null;
			String start = null;
			String stop = null;
			String marks = null;
			String attempted = null;
			String quizname = null;
			// Runs once per row with that Id. Zero rows leave the tap with no visible effect, and
			// duplicate rows repeat the branch.
			while(cursor.moveToNext()!=false)
			{
				Id  = cursor.getString(0);
				start = cursor.getString(1);
				stop = cursor.getString(2);
				marks = cursor.getString(3);
				attempted = cursor.getString(4);
				quizname = cursor.getString(5);

				// Exactly "unlocked" leads to the ad-or-start choice; anything else opens the
				// locked dialog.
				if(attempted.equals("unlocked")) {

					if (PushNotificationHandler.AdFlag==0) {
						showad();
					}
					else{

						Intent intent = new Intent(Che_Quiz.this, QuizStartC.class);

						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
				}
				else
				{

					dialog();



				}
			}
			cursor.close();
			healthDB.close();
		}

	}


	/**
	 * Each call inflates customview into a fresh dialog whose Ok button cancels just that dialog.
	 * Setting the listener after show() is fine because the inflated view is already in place.
	 */
	public void dialog() {


		AlertDialog.Builder build = new AlertDialog.Builder(Che_Quiz.this);
		// Get the layout inflater
		ViewGroup viewGroup = findViewById(android.R.id.content);
		View dialogView = LayoutInflater.from(Che_Quiz.this).inflate(R.layout.customview, viewGroup, false);
		build.setView(dialogView);


		final AlertDialog dialog = build.create();

		dialog.show();
		dialogView.findViewById(R.id.buttonOk).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
					}
				});
	}
}
