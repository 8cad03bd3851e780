/*
 * Robolectric tests for the subject quizzes of Biology, Physics and Chemistry. runQuizOne drives a
 * whole quiz from the list through ten questions to the result screen. It checks option order,
 * colours, score, the answer sound and that quiz 2 unlocks afterwards. Other tests cover the
 * Attemped column that keeps a quiz locked, the question timer, a destroyed quiz screen and the
 * leave dialog. Each question is checked against its row in the subject's table, looked up by the
 * question text.
 */
package zentevik.com.pcm_dictionary.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.Host;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The subject quizzes, from the home menu to the result and the unlocked next quiz. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private static final String LOCKED = "This quiz is locked. Score 5 or more in the quiz before it to unlock it.";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUp();
    }

    private static Activity quizList(String subject) {
        return Host.open(Host.home(), "Quiz", subject);
    }

    /** The stored row of the question shown: Id, the four options, the answer. */
    private static String[] row(String table, String question) {
        // The indices are 0 Id, 1 to 4 the options in stored order, and 5 the answer text.
        return Host.row("SELECT Id, option1, option2, option3, option4, answer FROM " + table + " WHERE question = ?", question);
    }

    private static int colour(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Runs quiz 1 of a subject, answering the first five right and the rest wrong. */
    private void runQuizOne(String subject, String table, Class<? extends Activity> resultScreen) {
        Activity list = quizList(subject);
        String shown = Host.screen(list);
        assertTrue(shown, shown.contains("Quiz 1") && shown.contains("Quiz 2"));

        // Before quiz 1 is passed, quiz 2 shows only the locked notice, and OK closes it with
        // nothing left open.
        Host.tap(list, "Quiz 2");
        assertTrue(Host.screen(list), Host.screen(list).contains(LOCKED));
        Host.tap(list, "OK");
        assertNull(Host.dialog(list));

        Host.tap(list, "Quiz 1");
        assertTrue(Host.screen(list).contains("Go for premium"));
        Host.tap(list, "Continue");
        Activity quiz = Host.next(list);

        MediaPlayer previous = null;
        for (int number = 1; number <= 10; number++) {
            assertEquals(String.valueOf(number), Host.text(quiz, R.id.Qidd));
            // The score counts the right answers before this question, and only questions 1 to 5
            // are answered right. So question 7 shows "Score : 5".
            assertEquals("Score : " + Math.min(number - 1, 5), Host.text(quiz, R.id.score));
            String[] row = row(table, Host.text(quiz, R.id.q));
            // Quiz 1 uses rows with Id 1 to 10; quiz 2 starts at 11.
            assertEquals(String.valueOf(number), row[0]);
            TextView[] options = {quiz.findViewById(R.id.a1), quiz.findViewById(R.id.a2), quiz.findViewById(R.id.a3), quiz.findViewById(R.id.a4)};
            List<String> shownOptions = new ArrayList<>();
            for (TextView option : options) {
                shownOptions.add(option.getText().toString());
            }
            List<String> stored = new ArrayList<>(Arrays.asList(row).subList(1, 5));
            // The stored options are rotated so the shown first option leads. Stored [A, B, C, D]
            // with C shown first rotates by -2 to [C, D, A, B], which must equal the shown list.
            // If the first shown option is not stored, indexOf gives -1 and the lists differ.
            Collections.rotate(stored, -stored.indexOf(shownOptions.get(0)));
            assertEquals("the options are the stored ones, rotated", stored, shownOptions);

            TextView right = options[shownOptions.indexOf(row[5])];
            // The option after the right one, wrapping from the fourth to the first, so it always
            // differs from the right one.
            TextView wrong = options[(shownOptions.indexOf(row[5]) + 1) % 4];
            if (number <= 5) {
                Host.tap(quiz, right.getText().toString());
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.tu).getVisibility());
                assertEquals(Color.GREEN, colour(right));
            } else {
                Host.tap(quiz, wrong.getText().toString());
                assertEquals(View.VISIBLE, quiz.findViewById(R.id.td).getVisibility());
                assertEquals(Color.RED, colour(wrong));
                assertEquals("the right answer is shown", Color.GREEN, colour(right));
            }
            // After any pick both checked options are disabled.
            assertFalse(right.isEnabled() || wrong.isEnabled());
            assertTrue("the answer sound plays", sound(quiz).isPlaying());
            if (previous != null) {
                // Each new question's sound must come with the previous player already released.
                assertEquals("the sound before is released", ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            }
            previous = sound(quiz);
            Host.tap(quiz, "Next");
        }
        Activity result = Host.next(quiz);
        assertEquals(resultScreen, result.getClass());
        // 5 right of 10 gives 50%.
        assertEquals("Score : 50%", Host.text(result, R.id.resultText));
        assertEquals("50 Marks is not good, practice makes you perfect", Host.text(result, R.id.feedback_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tu).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.reviewbutton).getVisibility());

        result.onBackPressed();
        Activity listAgain = Host.next(result);
        // Back from the result opens a new list of the same class, which then shows quiz 2 as
        // open.
        assertEquals(list.getClass(), listAgain.getClass());
        Host.tap(listAgain, "Quiz 2");
        assertTrue("quiz 2 is unlocked", Host.screen(listAgain).contains("Go for premium"));
        Host.tap(listAgain, "Continue");
        Activity quizTwo = Host.next(listAgain);
        assertEquals("11", row(table, Host.text(quizTwo, R.id.q))[0]);
        assertEquals("each screen closes the database handles it opens", 0, Host.openDatabases());
    }

    private static MediaPlayer sound(Activity quiz) {
        try {
            // getDeclaredField looks only at the quiz class itself, so mp must be declared there
            // and not in a superclass. A missing field fails the test as an AssertionError.
            Field player = quiz.getClass().getDeclaredField("mp");
            player.setAccessible(true);
            return (MediaPlayer) player.get(quiz);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBiologyQuizRunsToItsResultAndUnlocksTheNextQuiz() {
        runQuizOne("Biology", "EngineeringMathamaticsB", Result.class);
    }

    @Test
    public void aPhysicsQuizRunsToItsResultAndUnlocksTheNextQuiz() {
        runQuizOne("Physics", "EngineeringMathamaticsP", ResultP.class);
    }

    @Test
    public void aChemistryQuizRunsToItsResultAndUnlocksTheNextQuiz() {
        runQuizOne("Chemistry", "EngineeringMathamaticsC", ResultC.class);
    }

    private static String attempted(String table, String id) {
        // The first column of the matching row; the column name is spelled as in the table.
        return Host.row("SELECT Attemped FROM " + table + " WHERE Id = ?", id)[0];
    }

    @Test
    public void fourRightAnswersLeaveTheNextQuizLocked() {
        // Without running a quiz, these statics stand for quiz 1 finished with 4 right, and the
        // result screens are built directly from them.
        Host.home();
        PushNotificationHandler.quiznumber = "1";
        Quizstart.TotalWon_Count = 4;
        QuizStartP.TotalWon_Count = 4;
        QuizStartC.TotalWon_Count = 4;
        Object[][] results = {{Result.class, "Category"}, {ResultP.class, "CategoryPh"}, {ResultC.class, "CategoryCh"}};
        for (Object[] result : results) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(((Class<?>) result[0]).asSubclass(Activity.class)).setup();
            Activity screen = controller.get();
            assertEquals("Score : 40%", Host.text(screen, R.id.resultText));
            assertEquals("You did well, but you need to improve your knowledge", Host.text(screen, R.id.feedback_result));
            // Row 2 of the category table stays "locked" after 4 right, one short of the 5 needed.
            assertEquals("locked", attempted((String) result[1], "2"));
            // recreate rebuilds the screen as a configuration change would.
            controller.recreate();
            assertEquals("a turned screen keeps its score", "Score : 40%", Host.text(controller.get(), R.id.resultText));
        }
    }

    @Test
    public void theQuizEndsWhenTheTimeIsUp() {
        Activity quiz = Host.open(quizList("Biology"), "Quiz 1", "Continue");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        int left = Integer.parseInt(Host.text(quiz, R.id.Timer));
        // After 60 seconds the timer reads 39 or 40, which allows for tick timing; 60 + 41 = 101
        // seconds then runs past its end.
        assertTrue(left + " s left", left >= 39 && left <= 40);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("Time's up!", Host.text(quiz, R.id.Timer));
        assertEquals(Result.class, Host.next(quiz).getClass());
    }

    @Test
    public void aQuizScreenThatIsGoneOpensNoResultLater() throws ClassNotFoundException {
        for (String subject : new String[]{"Biology", "Physics", "Chemistry"}) {
            Activity list = Host.open(quizList(subject), "Quiz 1");
            Host.tap(list, "Continue");
            Intent quiz = shadowOf(list).getNextStartedActivity();
            // The quiz is built from the intent the list sent and destroyed at once. Idling 101
            // seconds covers the whole timer, and no result may be started afterwards.
            Robolectric.buildActivity(Class.forName(quiz.getComponent().getClassName()).asSubclass(Activity.class), quiz).setup().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
            assertNull(subject, shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void backAsksBeforeLeavingAQuiz() {
        Activity quiz = Host.open(quizList("Biology"), "Quiz 1", "Continue");
        quiz.onBackPressed();
        assertTrue(Host.screen(quiz).contains("Do you want to leave Quiz ?"));
        Host.tap(quiz, "No");
        assertNull(Host.dialog(quiz));
        assertNull(shadowOf(quiz).getNextStartedActivity());

        quiz.onBackPressed();
        Host.tap(quiz, "Yes");
        assertEquals(Quiz_home.class, Host.next(quiz).getClass());
        // 120 seconds after Yes, nothing more is started, so leaving also ends the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertNull("the timer was stopped", shadowOf(quiz).getNextStartedActivity());
    }
}
