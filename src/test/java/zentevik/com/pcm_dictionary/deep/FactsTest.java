/*
 * Robolectric tests for the science facts: a category list opened from the home menu, then a fact
 * screen that steps through facts, shares, copies and asks for a review on leaving. Tapping a fact
 * shows the premium dialog unless PushNotificationHandler.AdFlag is 1. Facts are tapped and
 * compared by their full text, so the constants must match the stored text exactly.
 */
package zentevik.com.pcm_dictionary.deep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.Host;
import zentevik.com.pcm_dictionary.R;
import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The science facts. */
@RunWith(RobolectricTestRunner.class)
public class FactsTest {

    private static final String HEART = "The human heart beats about 100,000 times a day.";
    private static final String BONES = "An adult human has 206 bones, while a newborn baby has around 300 that later fuse.";

    /**
     * The application context, used only to reach the clipboard service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUp();
    }

    /** Opens a category's fact list from the home menu. */
    private static Activity facts(String category) {
        return Host.open(Host.home(), "Science Facts", category);
    }

    private static String fact(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textFact)).getText().toString();
    }

    @Test
    public void aFactOfACategoryIsShownAndNextAndPreviousStepThroughTheFacts() {
        Activity list = facts("2.     Biology");
        String shown = Host.screen(list);
        // The list reads as the category title, then each fact's number and text in turn, all
        // joined by newlines.
        assertTrue(shown, shown.startsWith("2.     Biology\n1\n" + HEART + "\n2\n" + BONES + "\n3\n"));
        Host.tap(list, HEART);
        assertTrue(Host.screen(list).contains("Go for premium"));
        Host.tap(list, "Continue");
        Activity fact = Host.next(list);
        assertEquals(HEART, fact(fact));

        Host.tap(fact, "Next");
        assertEquals(BONES, fact(fact));
        Host.tap(fact, "Previous");
        Host.tap(fact, "Previous");
        // Stepping back from the category's first fact shows a fact that is not in this Biology
        // list. From BONES, Previous gives HEART and a second Previous gives the Jupiter fact.
        assertEquals("Jupiter is so large that more than 1,300 Earths could fit inside it.", fact(fact));
    }

    @Test
    public void previousBeforeTheFirstFactShowsTheHint() {
        PushNotificationHandler.AdFlag = 1;
        Activity list = facts("1.     Astronomy");
        Host.tap(list, "Light from the Sun takes about 8 minutes and 20 seconds to reach the Earth.");
        Activity fact = Host.next(list);
        Host.tap(fact, "Previous");
        // The first Previous leaves the same fact on screen; only the second one shows the hint
        // toast.
        assertEquals("Light from the Sun takes about 8 minutes and 20 seconds to reach the Earth.", fact(fact));
        Host.tap(fact, "Previous");
        assertEquals("Please Press Next Button", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFactIsSharedCopiedAndLeavingAsksForAReview() {
        PushNotificationHandler.AdFlag = 1;
        Activity list = facts("2.     Biology");
        Host.tap(list, BONES);
        Activity fact = Host.next(list);

        Host.tap(fact, "Share");
        Intent chooser = shadowOf(fact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text starts with "Fact : " and the fact; more text may follow it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Fact : " + BONES));

        Host.tap(fact, "Copy");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BONES, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        fact.onBackPressed();
        assertTrue(fact.isFinishing());
        // Leaving the fact screen writes a ReviewManager log whose first entry names
        // deep.Factsfinal.
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").get(0).msg.contains("deep.Factsfinal"));
    }
}
