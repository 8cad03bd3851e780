/*
 * Lists the biology quizzes stored in the Category table of the PCB_data database and decides what
 * a tap on one does. onCreate builds the premium dialog, shows or hides the banner, copies every
 * row into maps bound to the row layout, and wires the item click. A tap stores the row's values
 * in static fields and calls checkFlag. Quiz 1, or any quiz whose Attemped value is "unlocked",
 * shows the premium dialog when AdFlag is 0 and otherwise starts Quizstart in a cleared task. Any
 * other quiz shows a locked-message dialog.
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

public class Bio_quiz extends ListActivity {

	/**
	 * Set from the tapped row's text views before checkFlag runs; being static, they keep the last
	 * tapped values after this activity is gone.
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
		// Built before any item can be tapped, so showad always finds alertDialog assigned.
		dialogg();
		// The banner loads only when the connectivity string is "enabled" and AdFlag is 0. Any
		// other AdFlag hides it, and when the string is not "enabled" the view is left as the
		// layout declares it.
		if(NetworkUtil.getConnectivityStatusString(Bio_quiz.this).equals("enabled")) {
			if (PushNotificationHandler.AdFlag==0) {
				AdsUtils.showGoogleBannerAd(Bio_quiz.this, adView);
			} else {
				adView.setVisibility(View.GONE);
			}
		}

		// Every Category row is read with no filter or sort order. The column array fixes the
		// getString indexes used below: 0 Id, 1 start, 2 stop, 3 h_marks, 4 Attemped, 5 QuizName.
		SQLiteDatabase healthDB=openOrCreateDatabase("PCB_data", SQLiteDatabase.OPEN_READWRITE, null); 
		Cursor	cursor=healthDB.query(
				"Category",  // The table to query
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

			HashMap<String, String> contact = new HashMap<String, String>();
			
			contact.put("Id", Id);
			contact.put("start", start);
			contact.put("stop", stop);
			// The h_marks column is stored under the key marks, which the adapter binds to
			// textMarks.
			contact.put("marks", marks);
			contact.put("attempted", attempted);
			contact.put("quizname", quizname);

			contactList.add(contact);
		}
		// The rows are already copied into contactList, so the adapter never needs the cursor or
		// database after they close.
		cursor.close();
		healthDB.close();
	     
	    /**
	     * Updating database data into ListView
	     * */
	 
		ListAdapter adapter = new SimpleAdapter(Bio_quiz.this, contactList,
				R.layout.row, 
				new String[] {"Id",  "start", "stop", "marks", "attempted", "quizname"}, 
				new int[] { R.id.textID, R.id.textStart, R.id.textStop, R.id.textMarks, R.id.textAttempted, R.id.textQuizName });		
		// updating listview
		setListAdapter(adapter);	
							
		// selecting single ListView item
		ListView lv = getListView();
		// Values are read back from the tapped row's text views rather than from contactList, so
		// they are the strings the SimpleAdapter displayed.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				// getting values from selected ListItem
				catidStart = ((TextView) v.findViewById(R.id.textStart)).getText().toString();
				catidStop = ((TextView) v.findViewById(R.id.textStop)).getText().toString();
				attemp = ((TextView) v.findViewById(R.id.textAttempted)).getText().toString();
				// This must be an integer string, because checkFlag parses it with
				// Integer.parseInt, which throws NumberFormatException otherwise.
				PushNotificationHandler.quiznumber = ((TextView) v.findViewById(R.id.textID)).getText().toString();

				checkFlag();
			}
		});

	}

	/**
	 * Reuses the single premium dialog instance that dialogg created in onCreate.
	 */
	public void showad() {
		alertDialog.show();
	}


	/**
	 * Builds the premium dialog without showing it. Ok opens MainTestProductOne, and No cancels
	 * the dialog and opens Quizstart. Its own banner is requested regardless of AdFlag or
	 * connectivity.
	 */
	public void dialogg() {
		AlertDialog.Builder build = new AlertDialog.Builder(Bio_quiz.this);
		// Get the layout inflater
		ViewGroup viewGroup = findViewById(android.R.id.content);
		View dialogView = LayoutInflater.from(Bio_quiz.this).inflate(R.layout.premiumbuydialog, viewGroup, false);
		build.setView(dialogView);
		TextView tt = dialogView.findViewById(R.id.dialogtxt);
		tt.setText("Go for premium");
		alertDialog = build.create();
		AdsUtils.showGoogleBannerAd(Bio_quiz.this, dialogView.findViewById(R.id.adView));
		((Button)dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Bio_quiz.this, MainTestProductOne.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
		((Button)dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.cancel();
				Intent intent = new Intent(Bio_quiz.this, Quizstart.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
	}



	public void checkFlag() {
		// Quiz 1 skips the database lookup and goes straight to the ad-or-start choice.
		if (Integer.parseInt(PushNotificationHandler.quiznumber) == 1) {
			if (PushNotificationHandler.AdFlag==0) {
				showad();
			}
			else{

				Intent intent = new Intent(Bio_quiz.this, Quizstart.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);            		}
		}
		else {
			// Parsing and converting back normalises the text, so a displayed "03" is matched as
			// Id "3".
			int quistnumber=Integer.parseInt(PushNotificationHandler.quiznumber);
			SQLiteDatabase healthDB=openOrCreateDatabase("PCB_data", SQLiteDatabase.OPEN_READWRITE, null); 
			Cursor	cursor=healthDB.query(
					"Category",  // The table to query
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
			// The body runs once per matching row. With no match nothing happens at all, and
			// duplicate ids would run the branch once each.
			while(cursor.moveToNext()!=false)
			{
				Id  = cursor.getString(0);
				start = cursor.getString(1);
				stop = cursor.getString(2);
				marks = cursor.getString(3);
				attempted = cursor.getString(4);
				quizname = cursor.getString(5);

				// Only the exact string "unlocked" opens the quiz path; any other stored value
				// shows the locked dialog.
				if(attempted.equals("unlocked")) {

					if (PushNotificationHandler.AdFlag==0) {
						showad();
					}
					else{

						Intent intent = new Intent(Bio_quiz.this, Quizstart.class);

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
	 * Creates a new customview dialog on every call, and its Ok button cancels only that instance.
	 * The listener is attached after show(), which still works because the view already exists.
	 */
	public void dialog() {


		AlertDialog.Builder build = new AlertDialog.Builder(Bio_quiz.this);
		// Get the layout inflater
		ViewGroup viewGroup = findViewById(android.R.id.content);
		View dialogView = LayoutInflater.from(Bio_quiz.this).inflate(R.layout.customview, viewGroup, false);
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
