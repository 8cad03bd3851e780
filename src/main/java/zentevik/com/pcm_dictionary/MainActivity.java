/*
 * Home menu activity. On every creation it first makes any missing bundled databases through
 * DBHelper. It then checks the stored policy acceptance and inflates the menu layout only when the
 * policy was accepted. Each public method has the (View) signature of an android:onClick handler
 * and starts one screen through open. The menu holds no state of its own, and each screen it opens
 * is a separate activity stacked on top of it.
 */
package zentevik.com.pcm_dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zentevik.com.pcm_dictionary.deep.BiologyDeepCategory;
import zentevik.com.pcm_dictionary.deep.ChemistryDeepCategoryNew;
import zentevik.com.pcm_dictionary.deep.Deep_Bio_Chapter;
import zentevik.com.pcm_dictionary.deep.Deep_Chemistry_Chapter;
import zentevik.com.pcm_dictionary.deep.Deep_Physics_Chapter;
import zentevik.com.pcm_dictionary.deep.EverydayScience;
import zentevik.com.pcm_dictionary.deep.Facts;
import zentevik.com.pcm_dictionary.deep.MicroBiologyDeepCategory;
import zentevik.com.pcm_dictionary.deep.PhysicsDeepCategory;
import zentevik.com.pcm_dictionary.quiz.Quiz_home;
import zentevik.com.pcm_dictionary.zentevik.com.quiz.DBHelper;

import java.io.IOException;

/**
 * The home menu. The bundled database is prepared first; until the policy is accepted in
 * Welcomepage, this screen hands over to it and closes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The database is prepared before the policy check, so it also exists on a first start
            // that goes straight to Welcomepage. An IOException is only printed and the start
            // carries on.
            new DBHelper(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Welcomepage stores "OK" under "value" in "myKey" when the policy is accepted.
        if (!"OK".equals(getSharedPreferences("myKey", MODE_PRIVATE).getString("value", ""))) {
            startActivity(new Intent(this, Welcomepage.class));
            // finish removes the home from the back stack, so Back from Welcomepage does not
            // return to it. The return skips setContentView, so a finishing home never inflates
            // the menu.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
    }

    /**
     * Starts the given activity class with an explicit intent from this activity; every button
     * handler below goes through here.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * The View argument is the tapped button and is not used; the signature is what lets a layout
     * bind the method by name.
     */
    public void quiz(View view) {
        open(Quiz_home.class);
    }

    public void chemistryChapters(View view) {
        open(Deep_Chemistry_Chapter.class);
    }

    public void physicsChapters(View view) {
        open(Deep_Physics_Chapter.class);
    }

    public void biologyChapters(View view) {
        open(Deep_Bio_Chapter.class);
    }

    public void physicsTopics(View view) {
        open(PhysicsDeepCategory.class);
    }

    public void chemistryTopics(View view) {
        open(ChemistryDeepCategoryNew.class);
    }

    public void biologyTopics(View view) {
        open(BiologyDeepCategory.class);
    }

    public void microBiologyTopics(View view) {
        open(MicroBiologyDeepCategory.class);
    }

    public void everydayScience(View view) {
        open(EverydayScience.class);
    }

    public void facts(View view) {
        open(Facts.class);
    }
}
