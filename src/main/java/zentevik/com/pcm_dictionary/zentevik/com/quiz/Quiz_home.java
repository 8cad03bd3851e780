/*
 * Menu screen for the quiz section: on creation it asks DBHelper to create its database, then each
 * button handler opens one subject's quiz screen.
 */
package zentevik.com.pcm_dictionary.zentevik.com.quiz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import zentevik.com.pcm_dictionary.R;

import java.io.IOException;

public class Quiz_home extends Activity {

    private DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quiz_home);

        dbHelper = new DBHelper(this);
        try {
            // An IOException is only printed, so the menu still appears even if this step fails.
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Button handler; FLAG_ACTIVITY_CLEAR_TOP reuses an existing Phy_Quiz in the back stack and
     * removes the activities above it.
     */
    public void phy(View view) {
        Intent quiz = new Intent(this, Phy_Quiz.class);
        quiz.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(quiz);
    }

    public void che(View view) {
        Intent quiz = new Intent(this, Che_Quiz.class);
        quiz.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(quiz);
    }

    public void biology(View view) {
        Intent quiz = new Intent(this, Bio_quiz.class);
        quiz.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(quiz);
    }


    /**
     * Returns false instead of throwing when no activity can handle the intent.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
