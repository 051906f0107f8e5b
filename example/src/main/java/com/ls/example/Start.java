/*
 * Command-line driver. main starts BackEndServer, publishes its URL and the comma-separated call
 * list as system properties, then runs run() through JUnit so that Robolectric can host the app
 * with ExampleApplication. run walks the chain of screens by polling each activity for the next
 * intent it started, then performs each call on GameActivity. idleUntil, step and printLog share
 * the printedLogs and printedResults cursors, so every SDK log line and game result is printed
 * once, in order, between the "==" step lines.
 */
package com.ls.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ls.backend.BackEndServer;
import com.ls.rxgame.R;
import com.ls.rxgame.manager.RxStartActivity;
import com.ls.rxlog.MyLog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the back-end replacement and the example game under Robolectric, its host here.
 * From RxStartActivity it answers the privacy dialog, follows each screen that starts through login
 * and the splash chain into the game, runs there the SDK calls named on the command line and prints
 * the SDK's log and each result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class Start {
    /**
     * Index into ShadowLog.getLogs() of the first entry not yet looked at.
     */
    private int printedLogs;
    /**
     * Null until the chain reaches GameActivity; until then printLog prints no results.
     */
    private GameActivity game;
    private int printedResults;

    public static void main(String[] args) throws Exception {
        // Both properties must be set before JUnitCore starts, because ExampleApplication reads
        // backend.url as soon as Robolectric creates it.
        BackEndServer server = new BackEndServer(0);
        System.setProperty("backend.url", "http://localhost:" + server.getPort() + "/");
        // With no argument the list is empty; "".split(",") yields one empty string, which run
        // skips.
        System.setProperty("calls", args.length > 0 ? args[0] : "");
        List<Failure> failures = JUnitCore.runClasses(Start.class).getFailures();
        for (Failure failure : failures) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // The exit status is 1 when any failure was printed and 0 otherwise; System.exit also ends
        // any threads still running.
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void run() {
        // setup drives the start screen through create, start and resume before the test goes on.
        Activity screen = Robolectric.buildActivity(RxStartActivity.class).setup().get();
        step("started " + screen.getClass().getSimpleName());
        // The start screen is expected to have shown its privacy dialog during setup; with no
        // dialog this is null and the next line throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_checked)).setChecked(true);
        dialog.findViewById(R.id.bt_agree).performClick();
        // Agreeing makes the screen request permissions. The shadow records that request, so
        // exactly those permissions can be granted; with no request this is null.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        // One result per requested permission, all PERMISSION_GRANTED, as if the user allowed each
        // one.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        step("privacy agreed, permissions granted: " + Arrays.toString(request.requestedPermissions));
        // Robolectric does not answer the request on its own, so the result is delivered by hand.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Each screen found is built fresh and started; earlier screens are never finished here.
        while (!(screen instanceof GameActivity)) {
            Activity current = screen;
            // A one-element array lets the lambda hand back the intent it found, since captured
            // locals must be effectively final.
            Intent[] next = new Intent[1];
            // the permission request is an implicit intent: only screens of the program are followed
            idleUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null
                    && next[0].getComponent() != null, 30000);
            screen = start(next[0]);
            step("started " + screen.getClass().getSimpleName());
        }
        game = (GameActivity) screen;
        // For example "reward,,native" gives reward, an empty entry that is skipped, and native.
        for (String call : System.getProperty("calls").split(",")) {
            if (call.isEmpty())
                continue;
            step("call " + call);
            // The count before the call. The wait below ends at the first new line, or after 10 s
            // of looper time.
            int results = game.results.size();
            game.run(call);
            idleUntil(() -> game.results.size() > results, 10000);
            View content = game.findViewById(android.R.id.content);
            step("after " + call + ": " + describe(content));
            // Matches both native and fullnative. When no view in container has a click listener,
            // tap returns false and there is no second wait.
            if (call.endsWith("native") && tap(game.container)) {
                // the player taps the native ad, which closes it
                idleUntil(() -> game.results.size() > results, 10000);
                step("after tapping the ad: " + describe(content));
            }
        }
    }

    /**
     * Builds the class named by the intent's component and passes it the intent, so the screen
     * sees its extras. A missing class is rethrown unchecked, which fails the test.
     */
    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper in steps of 100 ms of its clock until the condition holds or the time is up. */
    private void idleUntil(BooleanSupplier condition, long looperMillis) {
        // Each round advances the looper clock by 100 ms, so 30000 allows at most 300 rounds. The
        // condition is checked before each round, so when it already holds nothing is idled.
        for (long t = 0; t < looperMillis && !condition.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            printLog();
            try {
                // Real time passes only here, which gives work on other threads, such as calls to
                // the back end, a chance to finish between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Flushes whatever the last round produced, or anything pending when the condition held
        // from the start.
        printLog();
    }

    /**
     * Pending output is flushed first, so each "==" marker follows everything that came before it.
     */
    private void step(String line) {
        printLog();
        System.out.println("== " + line);
    }

    private void printLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printedLogs < logs.size(); printedLogs++) {
            ShadowLog.LogItem item = logs.get(printedLogs);
            // The SDK logs with class names as tags, so the "com.ls" prefix keeps its lines while
            // unrelated framework logging is dropped.
            if (item.tag.contains(MyLog.tag) || item.tag.startsWith("com.ls"))
                System.out.println(item.tag + ": " + item.msg);
        }
        // Results are printed after the log lines of the same flush, each prefixed with [game].
        for (; game != null && printedResults < game.results.size(); printedResults++) {
            System.out.println("[game] " + game.results.get(printedResults));
        }
    }

    /**
     * Depth-first search: a parent is tried before its children, and the first view with a click
     * listener is clicked. The method returns performClick's answer, or false when no view has a
     * listener.
     */
    private static boolean tap(View view) {
        if (view.hasOnClickListeners())
            return view.performClick();
        // For a view that is not a ViewGroup the loop does not run at all.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i)))
                return true;
        }
        return false;
    }

    /**
     * For example, a FrameLayout holding a TextView and a LinearLayout with one ImageView gives
     * "FrameLayout[TextView, LinearLayout[ImageView]]"; an empty group gives "FrameLayout[]".
     */
    private static String describe(View view) {
        if (!(view instanceof ViewGroup))
            return view.getClass().getSimpleName();
        ViewGroup group = (ViewGroup) view;
        StringBuilder builder = new StringBuilder(group.getClass().getSimpleName()).append("[");
        for (int i = 0; i < group.getChildCount(); i++)
            builder.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
        return builder.append("]").toString();
    }
}
