/*
 * Robolectric tests of MainTestProductOne and of how a stored purchase changes the ad flag and the
 * quiz flow. Prices come from the three offers Host.setUp installs, and that store answers
 * purchases with a billing error, so the recording step is reached by calling onProductPurchased
 * directly. PushNotificationHandler keeps its state in statics set in onCreate. The tests
 * therefore call app.onCreate after changing the "subscription" preference, which plays a fresh
 * start.
 */
package zentevik.com.pcm_dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;
import zentevik.com.pcm_dictionary.quiz.Quizstart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The premium screen, the purchase it records, and the ads that a purchase turns off. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * The cast relies on the application instance Robolectric creates being a
     * PushNotificationHandler.
     */
    private final PushNotificationHandler app = (PushNotificationHandler) RuntimeEnvironment.getApplication();
    /**
     * The preference file that MainTestProductOne writes after a purchase and
     * PushNotificationHandler.onCreate reads.
     */
    private final SharedPreferences subscription = app.getSharedPreferences("subscription", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        Host.setUp();
    }

    private static Activity bioQuizList() {
        return Host.open(Host.home(), "Quiz", "Biology");
    }

    private MainTestProductOne premium() {
        MainTestProductOne premium = (MainTestProductOne) Host.start(new Intent(app, MainTestProductOne.class));
        // Four seconds of looper time let the billing connection and the price lookup finish
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return premium;
    }

    private static TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void thePremiumScreenShowsTheStorePricesAndAPurchaseIsAnsweredUnpaid() {
        Activity list = bioQuizList();
        Host.tap(list, "Quiz 1");
        // "Go premium" is in the dialog that tapping a quiz shows while ads are on.
        Host.tap(list, "Go premium");
        Activity premium = Host.next(list);
        assertEquals(MainTestProductOne.class, premium.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // 10_000_000 micros gives "USD 10.00 /-"; only the monthly product carries "/ Month".
        assertEquals("USD 10.00 /-", view(premium, R.id.btn_premium).getText().toString());
        assertEquals("USD 5.00 /-", view(premium, R.id.btn_premium_one).getText().toString());
        assertEquals("USD 1.00 / Month", view(premium, R.id.btn_premium_month).getText().toString());
        assertEquals("30.0", view(premium, R.id.txt2).getText().toString());
        assertEquals("10.0", view(premium, R.id.txt1).getText().toString());
        // The strike-through is checked on the paint flags, since it is not part of the text.
        assertTrue((view(premium, R.id.txt1).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Status: Free", view(premium, R.id.tv_status).getText().toString());

        // The log is cleared before each tap, so exactly one onBillingError under the "MainTest"
        // tag is counted per button.
        for (String buy : new String[]{"USD 10.00 /-", "USD 5.00 /-", "USD 1.00 / Month"}) {
            ShadowLog.clear();
            Host.tap(premium, buy);
            assertEquals("the store refused " + buy, 1, ShadowLog.getLogsForTag("MainTest").stream()
                    .filter(log -> log.msg.startsWith("onBillingError")).count());
        }
        // Refused purchases store no code and leave the status unchanged.
        assertFalse(subscription.contains("value"));
        assertEquals("Status: Free", view(premium, R.id.tv_status).getText().toString());
    }

    @Test
    public void aRecordedPurchaseStoresItsCodeAndTheNextStartTurnsTheAdsOff() {
        assertEquals(0, PushNotificationHandler.AdFlag);
        // Each button text is paired with the code it should store: monthly 786, yearly 787 at
        // 5.00, and one-time 788 at 10.00.
        String[][] purchases = {{"USD 1.00 / Month", "786"}, {"USD 5.00 /-", "787"}, {"USD 10.00 /-", "788"}};
        for (String[] purchase : purchases) {
            MainTestProductOne premium = premium();
            Host.tap(premium, purchase[0]);
            // The tap before this call chooses the product, and the stored code follows that
            // choice, as the pairs show.
            premium.onProductPurchased("premium", null);
            assertEquals(purchase[1], subscription.getString("value", null));
            assertTrue(Host.screen(premium).contains("Successfully purchased"));

            // Re-running onCreate plays a new start: the code is re-read and AdFlag becomes 1.
            app.onCreate();
            assertEquals(purchase[1], PushNotificationHandler.SubscriptionValue);
            assertEquals(1, PushNotificationHandler.AdFlag);
        }

        // An unknown code must not count as premium.
        subscription.edit().putString("value", "123").commit();
        app.onCreate();
        assertEquals("another stored value leaves the ads on", 0, PushNotificationHandler.AdFlag);
    }

    @Test
    public void withoutAdsTheBannerThePremiumDialogAndTheInterstitialAreOff() {
        // The yearly code is stored before onCreate, so this start runs with ads off and preloads
        // nothing. The log is cleared in between, so only requests made after it count.
        subscription.edit().putString("value", "787").commit();
        ShadowLog.clear();
        app.onCreate();

        Activity list = bioQuizList();
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
        Host.tap(list, "Quiz 1");
        // With ads off, tapping a quiz opens Quizstart directly, with no dialog in between.
        assertNull("no premium dialog", Host.dialog(list));
        Activity quiz = Host.next(list);
        assertEquals(Quizstart.class, quiz.getClass());
        quiz.onBackPressed();
        Host.tap(quiz, "Yes");
        // Leaving the quiz makes no interstitial request, and no screen along the walk made a
        // native-ad request.
        assertTrue("no interstitial is asked for", ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertTrue("no native ad is asked for", ShadowLog.getLogsForTag("AdmobAds").isEmpty());
    }
}
