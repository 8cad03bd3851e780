/*
 * Robolectric tests of the ad and push paths while ads are on. Ad requests are measured by
 * counting log entries under each ad class's tag. The push test drives the open handler through
 * OneSignal.openNotification and follows the started intent into Wbopen. The ad test walks from
 * quiz home to the Biology list, into a quiz and back, then opens a pushed link. Its counts
 * accumulate across the walk, so the steps cannot be reordered without changing every expected
 * number after them.
 */
package zentevik.com.pcm_dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import zentevik.com.pcm_dictionary.onesignal.PushNotificationHandler;
import zentevik.com.pcm_dictionary.onesignal.Wbopen;
import zentevik.com.pcm_dictionary.quiz.Quiz_home;

import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** A pushed link, and the ads that the screens ask for while ads are on. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPushTest {

    /**
     * The application instance; its onCreate has already run before each test, with no stored
     * subscription.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.setUp();
    }

    /**
     * Counts log entries, not calls, so each expected number holds only while every ad request
     * logs exactly once under its tag.
     */
    private static int requests(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    @Test
    public void anOpenedNotificationShowsItsLinkInWbopen() {
        OneSignal.openNotification("https://www.example.org/science-news");
        assertEquals("https://www.example.org/science-news", PushNotificationHandler.url);
        // The handler starts Wbopen from the application context, so the intent is taken from the
        // application's shadow rather than from an activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Wbopen.class.getName(), opened.getComponent().getClassName());
        // Host.start builds the page from that same intent, so the page reads the address the
        // handler stored in url.
        Activity page = Host.start(opened);
        assertEquals("https://www.example.org/science-news",
                shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void whileAdsAreOnTheScreensAskForAdsAndCarryOnWithoutThem() {
        // The one interstitial request so far comes from PushNotificationHandler.onCreate, because
        // AdFlag is 0. It does not load here, so the field stays null.
        assertEquals("the start asks for an interstitial", 1, requests("InterstitialAd"));
        assertNull(PushNotificationHandler.getInstance().mInterstitialAd);

        Activity quizHome = Host.open(Host.home(), "Quiz");
        // Opening quiz home makes the first native-ad request.
        assertEquals("a native ad", 1, requests("AdmobAds"));
        Host.tap(quizHome, "Biology");
        Activity list = Host.next(quizHome);
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView).getVisibility());
        assertEquals("the list's banner and its premium dialog's", 2, requests("AdView"));

        Host.tap(list, "Quiz 1");
        // "Continue" is in the premium dialog that tapping a quiz shows while ads are on. Host.tap
        // looks in that dialog before the screen.
        Host.tap(list, "Continue");
        Activity quiz = Host.next(list);
        // Back asks for confirmation. "Yes" leaves the quiz, which makes the second interstitial
        // request and opens Quiz_home.
        quiz.onBackPressed();
        Host.tap(quiz, "Yes");
        assertEquals("leaving a quiz asks for an interstitial", 2, requests("InterstitialAd"));
        assertEquals(Quiz_home.class, Host.next(quiz).getClass());

        // The native count so far is read rather than fixed, so only the single request added by
        // the link page is checked.
        int nativeAds = requests("AdmobAds");
        OneSignal.openNotification("https://www.example.org/science-news");
        Activity page = Host.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("the link page asks for a native ad", nativeAds + 1, requests("AdmobAds"));
        // Three seconds of main-looper time let the page's delayed interstitial request run. The
        // page must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("the link page asks for an interstitial after 3 s", 3, requests("InterstitialAd"));
        assertFalse(page.isFinishing());
    }
}
