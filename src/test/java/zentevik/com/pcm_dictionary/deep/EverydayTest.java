/*
 * Robolectric tests for the Everyday Science sets, from the set grid to the score. Tapping a set
 * shows a premium dialog unless PushNotificationHandler.AdFlag is 1; tests that set it skip the
 * dialog and start the set at once. The set test reuses DeepTest.stored to read each question's
 * number and answer from the everyDayscience table.
 */
package zentevik.com.pcm_dictionary.deep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import zentevik.com.pcm_dictionary.Host;
import zentevik.com.pcm_dictionary.MainTestProductOne;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The everyday science sets. */
@RunWith(RobolectricTestRunner.class)
public class EverydayTest {

    private static final String SET_ONE = "Everyday Science MCQs Set-01";

    @Before
    public void setUp() {
        Host.setUp();
    }

    private static Activity sets() {
        return Host.open(Host.home(), "Everyday Science");
    }

    @Test
    public void setOneRunsOverItsHundredQuestionsToItsScore() {
        Activity sets = sets();
        Host.tap(sets, SET_ONE);
        assertTrue(Host.screen(sets).contains("Go for premium"));
        Host.tap(sets, "Continue");
        Activity test = Host.next(sets);
        assertEquals(EveryDayScienceTest.class, test.getClass());

        for (int number = 1; number <= 100; number++) {
            assertEquals("Q : " + number, Host.text(test, R.id.Qidd));
            String[] stored = DeepTest.stored("everyDayscience", Host.text(test, R.id.q));
            // The stored field1 of each shown question must equal its running number, so set 1
            // covers rows 1 to 100 in order.
            assertEquals(String.valueOf(number), stored[0]);
            // Every fourth question is answered wrong: 75 right of 100.
            if (number % 4 != 0) {
                // The stored answer text is tapped directly, so it must equal the text of one
                // option.
                Host.tap(test, stored[1]);
            }
            Host.tap(test, "Next");
        }
        assertEquals("Your Score is : 75%", Host.text(test, R.id.q));
        assertEquals("The secret of success is to do the common things uncommonly well.", Host.text(test, R.id.feedback_result));
        // After 100 questions no database handle may remain open.
        assertEquals("each question's database handle is closed", 0, Host.openDatabases());
    }

    @Test
    public void eachTileOpensTheSetOnItsLabel() {
        PushNotificationHandler.AdFlag = 1;
        GridView grid = sets().findViewById(R.id.idGVcourses);
        int position = 0;
        // Searches the adapter by label, so the tile is found whatever order the grid shows.
        while (!((CourseModel) grid.getAdapter().getItem(position)).getCourse_name().equals("Everyday Science MCQs Set-21")) {
            position++;
        }
        // A click is simulated with the tile's own view, its position as the position and the same
        // number as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Host.next((Activity) grid.getContext());
        // The set's range comes from the static fields the test screen reads; for set 21 that is
        // (21 − 1) × 100 + 1 = 2001 to 2100.
        assertEquals("set 21 is questions 2001 to 2100", 2001, EveryDayScienceTest.questionNumberN);
        assertEquals(2100, EveryDayScienceTest.questionNumberNStop);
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
