/*
 * Robolectric tests of the launch path. They cover MainActivity's policy gate and its hand-over to
 * Welcomepage, the OK button that follows the policy checkbox, each home button's target, and
 * DBHelper's create-once rule. Without a stored "OK", the first launch reaches Welcomepage, so
 * tests that want the home menu store "OK" before launching.
 */
package zentevik.com.pcm_dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start, the policy, the home menu and the database behind it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUp();
    }

    /**
     * Uses the launcher intent the system would use, so the test follows the manifest rather than
     * naming MainActivity.
     */
    private Activity launch() {
        return Host.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Test
    public void theFirstStartAsksForThePolicyAndLaterStartsOpenTheHomeMenu() {
        Activity main = launch();
        // Without a stored "OK", MainActivity finishes at once after starting Welcomepage.
        assertTrue(main.isFinishing());
        Activity welcome = Host.next(main);
        Button ok = welcome.findViewById(R.id.buttonOk);
        // OK starts disabled until the checkbox is ticked.
        assertFalse(ok.isEnabled());

        Host.tap(welcome, "I have read and accept the privacy policy");
        assertTrue(ok.isEnabled());
        assertEquals(R.drawable.blue_button, shadowOf(ok.getBackground()).getCreatedFromResId());
        // Unticking disables OK again and restores the violet background, so the button follows
        // the checkbox on every tap.
        Host.tap(welcome, "I have read and accept the privacy policy");
        assertFalse(ok.isEnabled());
        assertEquals(R.drawable.violet, shadowOf(ok.getBackground()).getCreatedFromResId());

        Host.tap(welcome, "I have read and accept the privacy policy");
        // A third tick re-enables OK. OK then stores "OK" and opens the home menu.
        Host.tap(welcome, "OK");
        assertEquals("OK", context.getSharedPreferences("myKey", Context.MODE_PRIVATE).getString("value", null));
        Activity home = Host.next(welcome);
        assertTrue(home instanceof MainActivity);
        assertFalse(home.isFinishing());

        // A second launch reads the stored "OK", stays open and shows the menu, including its
        // "Science Facts" button.
        Activity again = launch();
        assertFalse(again.isFinishing());
        assertTrue(Host.screen(again).contains("Science Facts"));
    }

    @Test
    public void thePolicyLinkOpensThePolicyPage() {
        Activity welcome = Host.next(launch());
        Host.tap(welcome, "Privacy Policy");
        // The link leaves the app through an ACTION_VIEW intent; only part of its address is
        // checked.
        Intent link = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().contains("privacy-policy"));
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        // Stored before launching, so the home menu opens instead of Welcomepage.
        context.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit().putString("value", "OK").commit();
        Activity home = launch();
        Object[][] buttons = {
                {"Quiz", Quiz_home.class},
                {"Chemistry Chapters", Deep_Chemistry_Chapter.class},
                {"Physics Chapters", Deep_Physics_Chapter.class},
                {"Biology Chapters", Deep_Bio_Chapter.class},
                {"Physics Topic Quiz", PhysicsDeepCategory.class},
                {"Chemistry Topic Quiz", ChemistryDeepCategoryNew.class},
                {"Biology Topic Quiz", BiologyDeepCategory.class},
                {"Microbiology Topic Quiz", MicroBiologyDeepCategory.class},
                {"Everyday Science", EverydayScience.class},
                {"Science Facts", Facts.class},
        };
        for (Object[] button : buttons) {
            Host.tap(home, (String) button[0]);
            // Every button is tapped on the same home, which stays open. next takes the screen
            // that tap started, and that screen must show some text.
            Activity screen = Host.next(home);
            assertEquals(button[0].toString(), button[1], screen.getClass());
            assertFalse(Host.screen(screen).isEmpty());
        }
    }

    @Test
    public void theDatabaseIsMadeFromItsScriptOnlyWhenItIsMissing() throws Exception {
        // The first call builds PCB_data from its script. The update made afterwards must survive
        // a second call, which shows that an existing database file is skipped.
        new DBHelper(context).createDataBase();
        SQLiteDatabase db = context.openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        db.execSQL("UPDATE Category SET Attemped = 'unlocked' WHERE Id = '2'");
        db.close();

        new DBHelper(context).createDataBase();
        db = context.openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        try (Cursor cursor = db.rawQuery("SELECT Attemped FROM Category WHERE Id = '2'", null)) {
            assertTrue(cursor.moveToNext());
            assertEquals("unlocked", cursor.getString(0));
        }
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM everyDayscience", null)) {
            assertTrue(cursor.moveToNext());
            // The 100 rows come from the bundled script, so changing the script's everyDayscience
            // inserts changes this number.
            assertEquals(100, cursor.getInt(0));
        }
    }
}
