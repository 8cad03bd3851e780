/*
 * Runs its own test method through JUnitCore, so the app is started under Robolectric's runner
 * even from a plain main. Failure traces go to stderr, and the exit status is 0 on success and 1
 * otherwise. The test follows every screen that is finishing to the one it started. It prints the
 * first screen that stays open, which is Welcomepage on a first start.
 */
package zentevik.com.pcm_dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches the manifest's launcher activity under Robolectric with the host
 * parts set, follows each screen that it hands over to as it closes, and prints what the screen
 * shows. Run by: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status lets the calling build step see whether the start failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Host.setUp();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Host.start(launch);
        // A finishing screen has handed over. MainActivity does this on a first start, so the loop
        // ends on Welcomepage.
        while (screen.isFinishing()) {
            screen = Host.next(screen);
        }
        System.out.println(Host.screen(screen));
    }
}
