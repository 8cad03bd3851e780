package zentevik.com.pcm_dictionary.deep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.Host;
import zentevik.com.pcm_dictionary.MainTestProductOne;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the everyday science sets. */
@RunWith(RobolectricTestRunner.class)
public class EverydayTest {

    private static final String SET_ONE = "Everyday Science MCQs Set-01";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUp();
    }

    private static Activity sets() {
        return Host.open(Host.home(), "Everyday Science");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void setOneRunsOverItsHundredQuestionsToItsScore() {
        Activity sets = sets();
        Host.tap(sets, SET_ONE);
        assertTrue(Host.screen(sets).contains("Go for premium"));
        Host.tap(sets, "Continue");
        Activity test = Host.next(sets);
        assertEquals(EveryDayScienceTest.class, test.getClass());

        SQLiteDatabase db = context.openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
        for (int number = 1; number <= 100; number++) {
            assertEquals("Q : " + number, text(test, R.id.Qidd));
            try (Cursor cursor = db.rawQuery("SELECT field1, field7 FROM everyDayscience WHERE field2 = ?",
                    new String[]{text(test, R.id.q)})) {
                assertTrue(cursor.moveToNext());
                assertEquals(String.valueOf(number), cursor.getString(0));
                // Every fourth question is answered wrong: 75 right of 100.
                if (number % 4 != 0) {
                    Host.tap(test, cursor.getString(1));
                }
            }
            Host.tap(test, "Next");
        }
        assertEquals("Your Score is : 75%", text(test, R.id.q));
        assertEquals("The secret of success is to do the common things uncommonly well.", text(test, R.id.feedback_result));
    }

    @Test
    public void thePremiumDialogLeadsToThePremiumScreenAndWithoutAdsTheSetStartsAtOnce() {
        Activity sets = sets();
        Host.tap(sets, SET_ONE);
        Host.tap(sets, "Go premium");
        assertEquals(MainTestProductOne.class, Host.next(sets).getClass());

        PushNotificationHandler.AdFlag = 1;
        sets = sets();
        Host.tap(sets, SET_ONE);
        assertEquals(EveryDayScienceTest.class, Host.next(sets).getClass());
    }

    @Test
    public void backAsksBeforeLeavingASet() {
        PushNotificationHandler.AdFlag = 1;
        Activity sets = sets();
        Host.tap(sets, SET_ONE);
        Activity test = Host.next(sets);
        test.onBackPressed();
        assertTrue(Host.screen(test).contains("Do you want to leave Quiz ?"));
        Host.tap(test, "Yes");
        assertEquals(EverydayScience.class, Host.next(test).getClass());
    }
}
