/*
 * Test harness shared by the tests and by Start. setUp gives Robolectric what a device would
 * supply: media that reports a duration, AsyncTask work that runs immediately, and a bound Play
 * billing service with three priced products. The remaining methods act as a user: a screen is
 * built from an intent and the looper is run briefly, a shown view is found by its exact text and
 * clicked, and the intent a screen started last is followed to the next screen. Other methods
 * print or query the app's state: visible texts, a database row, and open database handles.
 */
package zentevik.com.pcm_dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;


import com.android.vending.billing.PlayStoreBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

/**
 * The host side of the start and the tests: what a phone gives the app (media that plays, the
 * Play Store's billing service, background work that finishes), and the hands and eyes of a user.
 */
public class Host {

    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Every media source reports a 300 ms duration and prepares with no delay, so playback
        // works without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // AsyncTask background work runs at once on the calling thread, so no test waits on
        // another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Prices are in micro units, so 10_000_000 is 10.00 USD, which the premium screen shows as
        // "USD 10.00 /-". "inapp" marks the one-time product and "subs" marks the two
        // subscriptions.
        PlayStoreBillingService store = new PlayStoreBillingService()
                .offer(app.getString(R.string.premium_onetime), "inapp", 10_000_000, "USD")
                .offer(app.getString(R.string.premium_yearly), "subs", 5_000_000, "USD")
                .offer(app.getString(R.string.premium_monthaly), "subs", 1_000_000, "USD");
        // A bindService call for the billing action, aimed at the store's package, now connects to
        // this store object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayStoreBillingService.BIND_ACTION).setPackage(PlayStoreBillingService.PACKAGE),
                new ComponentName(PlayStoreBillingService.PACKAGE, "InAppBillingService"), store);
    }

    /** Starts the activity that the intent names, as the system does. */
    public static Activity start(Intent intent) {
        try {
            // The class is resolved from the intent's component name, so the intent must be
            // explicit. An unknown name fails the test with an AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, as a launch
            // would. idle then runs what those steps posted.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The home menu, at a start after the policy was accepted. */
    public static Activity home() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the MainActivity created next reads "OK" and keeps the
        // menu instead of handing over to Welcomepage.
        app.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit().putString("value", "OK").commit();
        return start(new Intent(app, MainActivity.class));
    }

    /** Taps the texts one after the other, each on the screen that the taps before opened. */
    public static Activity open(Activity from, String... texts) {
        Activity screen = from;
        for (String text : texts) {
            tap(screen, text);
            // A tap that opens no screen, such as one that shows a dialog, leaves the next text on
            // the same screen. For example, open(home, "Quiz", "Biology") ends on the Biology quiz
            // list.
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = next(screen);
            }
        }
        return screen;
    }

    /** The screen that the activity opened last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getLocalClassName() + " opened no screen");
        }
        return start(intent);
    }

    /** Lets the main thread run what is due, including the next frame's layout. */
    public static void idle() {
        // Main-looper time advances by 20 ms, so only posts due within that time run; longer
        // delays need their own idleFor, as the tests use for 3 s and 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The dialog that the screen shows on top of it, or null. */
    public static View dialog(Activity activity) {
        // Only the latest alert dialog is considered; an older dialog still showing beneath it is
        // never found.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        // A dialog's context can wrap the activity, so wrappers are unwound until the activity or
        // a non-wrapper is reached. A dialog that belongs to another activity gives null.
        while (context != activity && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog.getWindow().getDecorView() : null;
    }

    /** Taps the shown view whose text is the given text: in the dialog on top, else on the screen. */
    public static void tap(Activity activity, String text) {
        View root = dialog(activity) != null ? dialog(activity) : activity.getWindow().getDecorView();
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getLocalClassName() + ":\n" + screen(root));
        }
        // List rows are clicked through the AdapterView, so its item-click listener fires with the
        // row's position and id.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            View clickable = view;
            // A matched text view is often not clickable itself, so the click goes to its nearest
            // clickable ancestor, or to the topmost view when none is clickable.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            clickable.performClick();
        }
        // Idling after the tap lets the activities, dialogs and layout changes it caused settle
        // before the next step looks.
        idle();
    }

    private static View find(View view, String text) {
        // A hidden view and everything under it is skipped, so text on a gone view never matches.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match exactly and case-sensitively. The first match in depth-first
        // child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    // A row of a list is tapped as a whole.
                    return view instanceof AbsListView ? group.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** The text that a view of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first row, as text, that a query of the app's database "PCB_data" gives. */
    public static String[] row(String sql, String... args) {
        // The tables must already exist, for example after a home start has run DBHelper. The
        // handle and the cursor both close when the try ends.
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PCB_data", Context.MODE_PRIVATE, null);
             Cursor cursor = db.rawQuery(sql, args)) {
            if (!cursor.moveToNext()) {
                throw new AssertionError("no row for " + sql + " " + String.join(", ", args));
            }
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                // Every column is read as text, so a count of 100 comes back as "100".
                row[i] = cursor.getString(i);
            }
            return row;
        }
    }

    /** How many database handles are open: a screen closes those it opens. */
    @SuppressWarnings("unchecked")
    public static int openDatabases() {
        try {
            // getActiveDatabases is a private static method of SQLiteDatabase, reached by
            // reflection. If it cannot be found, the test fails with an AssertionError.
            Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
            active.setAccessible(true);
            int open = 0;
            for (SQLiteDatabase db : (List<SQLiteDatabase>) active.invoke(null)) {
                open += db.isOpen() ? 1 : 0;
            }
            return open;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the screen, or the dialog on top of it, shows: each shown text, one line each. */
    public static String screen(Activity activity) {
        return screen(dialog(activity) != null ? dialog(activity) : activity.getWindow().getDecorView());
    }

    private static String screen(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Views with empty text add no line, but their children are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView textView = (TextView) view;
            // A checkable view is prefixed "[x] " or "[ ] ", and a clickable view is marked as a
            // button. A disabled OK, for example, prints "OK  (button, disabled)".
            text.append(view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "")
                    .append(textView.getText())
                    .append(view.isClickable() ? (view.isEnabled() ? "  (button)" : "  (button, disabled)") : "")
                    .append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
