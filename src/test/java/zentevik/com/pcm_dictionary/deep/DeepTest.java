/*
 * Robolectric tests that drive the deep-study screens from the home menu through the Host helpers:
 * chapter grids open a web page, and topic quizzes run to a score screen. Each quiz test finds the
 * right answer by reading the question shown and looking it up with stored() in that quiz's
 * database table. answer() then taps the options and Next until the option layout hides. The
 * QUIZZES rows are shared by three tests, so a changed label, screen class or table name there
 * changes all of them.
 */
package zentevik.com.pcm_dictionary.deep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.Host;
import zentevik.com.pcm_dictionary.MainActivity;
import zentevik.com.pcm_dictionary.PCBbopen;
import zentevik.com.pcm_dictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chapter pages and the topic quizzes. */
@RunWith(RobolectricTestRunner.class)
public class DeepTest {

    /** The topic quizzes: menu button, two topics, test screen, question table. */
    private static final Object[][] QUIZZES = {
            {"Physics Topic Quiz", "Laws of Motion", "Current Electricity", PhysicsTest.class, "Deep_physicsquiz"},
            {"Chemistry Topic Quiz", "Solutions", "Electrochemistry", ChemistryTest.class, "ChemistryDeepQuizNew"},
            {"Biology Topic Quiz", "Human Reproduction", "Molecular Basis of Inheritance", BiologyTest.class, "BiologyDeepQuiznew"},
            {"Microbiology Topic Quiz", "Microbes in Human Welfare", "Bacteria and Viruses", MiroBiologyTest.class, "microBiology"},
    };

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from whatever state Host.setUp leaves.
        Host.setUp();
    }

    private static TextView[] options(Activity test) {
        // The four answer views in layout order a1 to a4; tests pick among them by their text, not
        // by position.
        return new TextView[]{test.findViewById(R.id.a1), test.findViewById(R.id.a2), test.findViewById(R.id.a3), test.findViewById(R.id.a4)};
    }

    /** The stored question number and answer of the question shown. */
    static String[] stored(String table, String question) {
        // The shown question text is matched against field2. Index 0 is field1, which the tests
        // treat as the question number ("8" for the first topic question), and index 1 is field7,
        // the answer text. The table name is joined in directly, so it must be one of the fixed
        // names in QUIZZES or the tests.
        return Host.row("SELECT field1, field7 FROM " + table + " WHERE field2 = ?", question);
    }

    /** Answers each question shown, the first `right` of them right, until next shows the score. */
    private int answer(Activity test, String table, int right) {
        int asked = 0;
        // The loop stops only when the score screen hides option_layout; if it never hides, this
        // never returns.
        while (test.findViewById(R.id.option_layout).getVisibility() == View.VISIBLE) {
            asked++;
            String answer = stored(table, Host.text(test, R.id.q))[1];
            for (TextView option : options(test)) {
                // Relational operators bind tighter than ==, so this reads (text equals answer) ==
                // (asked <= right). While asked <= right it taps the matching option; after that
                // it taps the first option that does not match. With right = 2, questions 1 and 2
                // are answered right and question 3 gets a wrong pick. The break keeps it to one
                // tap per question.
                if (option.getText().toString().equals(answer) == asked <= right) {
                    Host.tap(test, option.getText().toString());
                    break;
                }
            }
            Host.tap(test, "Next");
        }
        // The count of questions shown, so callers can check how many a topic asks.
        return asked;
    }

    @Test
    public void aTappedChapterShowsItsPageUnderItsTitle() {
        // Each row holds the menu button, the chapter label to tap and the page file the web view
        // should load.
        String[][] chapters = {
                {"Chemistry Chapters", "Electrochemistry", "chem_03.html"},
                {"Physics Chapters", "Current Electricity", "phy_02.html"},
                {"Biology Chapters", "EVOLUTION", "bio_07.html"},
        };
        for (String[] chapter : chapters) {
            Activity grid = Host.open(Host.home(), chapter[0]);
            Host.tap(grid, chapter[1]);
            Activity page = Host.next(grid);
            assertEquals(WbopenDeep.class, page.getClass());
            assertEquals(chapter[1], Host.text(page, R.id.lableSUB));
            WebView web = page.findViewById(R.id.webView1);
            // The expected URL is the fixed asset base followed by the chapter's file name.
            assertEquals("http://www.dictionary-data.example/DeepStudyData/assets/classdata_PCB/" + chapter[2],
                    shadowOf(web).getLastLoadedUrl());
            // A page can finish before any of its resources loads.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        }
        // PCBbopen is built directly rather than through a menu. Its finish callback is fired with
        // no assertion, so this part fails only if that callback throws.
        WebView other = Robolectric.buildActivity(PCBbopen.class).setup().get().findViewById(R.id.webView1);
        shadowOf(other).getWebViewClient().onPageFinished(other, shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void aTopicQuizAsksEachQuestionOfItsTopicAndScoresThem() {
        for (Object[] quiz : QUIZZES) {
            Activity topics = Host.open(Host.home(), (String) quiz[0]);
            // quiz[1] is only checked to be listed; quiz[2] is the topic this test actually runs.
            assertTrue(Host.screen(topics).contains((String) quiz[1]));
            Host.tap(topics, (String) quiz[2]);
            Activity test = Host.next(topics);
            assertEquals(quiz[3], test.getClass());
            String table = (String) quiz[4];
            assertEquals("8", stored(table, Host.text(test, R.id.q))[0]);
            assertEquals("Q : 1", Host.text(test, R.id.Qidd));

            // All 7 answered right, and the count proves exactly questions 8 to 14 were shown.
            assertEquals(quiz[0] + " asks questions 8 to 14", 7, answer(test, table, 7));
            assertEquals("Your Score is : 100%", Host.text(test, R.id.q));
            assertEquals("Challenges are what make life interesting.", Host.text(test, R.id.feedback_result));
            assertEquals(View.VISIBLE, test.findViewById(R.id.tu).getVisibility());
            assertEquals(View.VISIBLE, test.findViewById(R.id.reviewbutton).getVisibility());

            // After the score shows, back skips the leave dialog and goes straight to the home
            // menu.
            test.onBackPressed();
            assertNull("the quiz is over: back does not ask", Host.dialog(test));
            assertEquals(MainActivity.class, Host.next(test).getClass());
        }
    }

    @Test
    public void aScoreOnATenGetsItsFeedback() {
        for (Object[] quiz : QUIZZES) {
            Activity topics = Host.open(Host.home(), (String) quiz[0]);
            Host.tap(topics, (String) quiz[1]);
            Activity test = Host.next(topics);
            // right = 0, so every question gets a wrong pick, giving 0%.
            answer(test, (String) quiz[4], 0);
            assertEquals("Your Score is : 0%", Host.text(test, R.id.q));
            assertTrue(quiz[0] + " shows feedback", test.findViewById(R.id.feedback_result).isShown());
            assertEquals("The secret to getting ahead is getting started.", Host.text(test, R.id.feedback_result));
            assertEquals(View.VISIBLE, test.findViewById(R.id.td).getVisibility());
        }
    }

    @Test
    public void theReviewCardComesFromFortyPercent() {
        Activity topics = Host.open(Host.home(), "Chemistry Topic Quiz");
        Host.tap(topics, "Solutions");
        Activity test = Host.next(topics);
        // 2 of the 7 right is 2/7 = 28.57, shown as 28%, and 3/7 = 42.86 is shown as 42%, so the
        // score is cut down, not rounded. The review button stays gone at 28% and shows at 42%.
        answer(test, "ChemistryDeepQuizNew", 2);
        assertEquals("Your Score is : 28%", Host.text(test, R.id.q));
        assertEquals("Push yourself, because no one else is going to do it for you.", Host.text(test, R.id.feedback_result));
        assertEquals(View.VISIBLE, test.findViewById(R.id.td).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.reviewbutton).getVisibility());

        // The same topics activity is tapped again, so the list stays usable after it starts a
        // test.
        Host.tap(topics, "Solutions");
        test = Host.next(topics);
        answer(test, "ChemistryDeepQuizNew", 3);
        assertEquals("Your Score is : 42%", Host.text(test, R.id.q));
        assertEquals("The only place where success comes before work is in the dictionary.", Host.text(test, R.id.feedback_result));
        assertEquals(View.VISIBLE, test.findViewById(R.id.tu).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.reviewbutton).getVisibility());
    }

    @Test
    public void aWrongPickIsMarkedRedAndTheRightAnswerGreen() {
        Activity topics = Host.open(Host.home(), "Biology Topic Quiz");
        Host.tap(topics, "Human Reproduction");
        Activity test = Host.next(topics);
        String answer = stored("BiologyDeepQuiznew", Host.text(test, R.id.q))[1];
        // right ends as the option matching the stored answer; wrong ends as the last option that
        // does not match.
        TextView right = null;
        TextView wrong = null;
        for (TextView option : options(test)) {
            if (option.getText().toString().equals(answer)) {
                right = option;
            } else {
                wrong = option;
            }
        }
        Host.tap(test, wrong.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) wrong.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) right.getBackground()).getColor());
        assertEquals(View.VISIBLE, test.findViewById(R.id.td).getVisibility());
        // After a pick the right option is disabled; the next question enables it again and resets
        // it to gray.
        assertFalse(right.isEnabled());
        Host.tap(test, "Next");
        assertEquals("Q : 2", Host.text(test, R.id.Qidd));
        assertTrue(right.isEnabled());
        assertEquals(Color.GRAY, ((ColorDrawable) right.getBackground()).getColor());
    }

    @Test
    public void backAsksBeforeLeavingATopicQuizAndHomeGoesToTheHomeMenu() {
        Activity topics = Host.open(Host.home(), "Physics Topic Quiz");
        Host.tap(topics, "Laws of Motion");
        Activity test = Host.next(topics);
        test.onBackPressed();
        assertTrue(Host.screen(test).contains("Do you want to leave Quiz ?"));
        Host.tap(test, "No");
        assertNull(shadowOf(test).getNextStartedActivity());
        test.onBackPressed();
        Host.tap(test, "Yes");
        // Leaving mid-quiz goes back to the topic list, unlike leaving a finished quiz, which goes
        // to MainActivity.
        assertEquals(PhysicsDeepCategory.class, Host.next(test).getClass());

        Host.tap(topics, "Laws of Motion");
        test = Host.next(topics);
        Host.tap(test, "Home");
        assertEquals(MainActivity.class, Host.next(test).getClass());
    }
}
