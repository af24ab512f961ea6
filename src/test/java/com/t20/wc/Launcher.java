/*
 * Runs a scripted walk through the app under Robolectric and prints what each screen shows. main
 * hands its arguments to the single test method through a system property and turns the JUnit
 * result into the exit code. run starts MainActivity, and for each step taps a view or presses
 * back. follow then updates the stack, and print reports the top screen. settle and screen render
 * the visible text once the screen stops changing; the tests reuse them too.
 */
package com.t20.wc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part: starts MainActivity in Robolectric as a launcher tap would, then takes each
 * argument in turn: a view id name on the current screen is clicked, "back" presses back. After
 * the start and after each step it prints the screen.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        // JUnitCore creates the Launcher instance itself, so the arguments reach run through this
        // property. With no arguments the property is empty, which splits to one empty step that
        // run skips.
        System.setProperty("t20.taps", String.join(" ", args));
        // Each failure, for example a tap on an id name that finds no view, is printed with its
        // trace, and the process exits with 1.
        Result result = new JUnitCore().run(Request.runner(new RobolectricTestRunner(Launcher.class)));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The activity stack, top first, as a device keeps it. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * getLatestToast keeps returning the same toast, so remembering the last one printed makes
     * each toast appear once.
     */
    private Toast shownToast;

    @Test
    public void run() throws Exception {
        // A MAIN/LAUNCHER intent aimed at MainActivity matches what a home-screen tap sends, and
        // setup runs create, start and resume.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        stack.push(Robolectric.buildActivity(MainActivity.class, launch).setup());
        print();
        for (String tap : System.getProperty("t20.taps").trim().split("\\s+")) {
            // Once the last activity has finished, the remaining steps are ignored.
            if (tap.isEmpty() || stack.isEmpty()) {
                continue;
            }
            Activity top = stack.peek().get();
            if (tap.equals("back")) {
                top.onBackPressed();
            } else {
                top.findViewById(top.getResources().getIdentifier(tap, "id", top.getPackageName()))
                        .performClick();
            }
            // follow has to run before print so that print reads the new top of the stack.
            follow(top);
            print();
        }
    }

    /** Puts a started activity on top of the stack, or takes a finishing one off it. */
    private void follow(Activity top) {
        // getNextStartedActivity consumes the recorded intent, so each start is pushed once. A
        // start takes priority over finishing: if the top did both, only the push happens.
        Intent started = shadowOf(top).getNextStartedActivity();
        if (started != null) {
            // The covered activity is only paused, which is why step 142 resumes it when the one
            // above finishes.
            stack.peek().pause();
            stack.push(Robolectric.buildActivity(activityClass(started), started).setup());
        } else if (top.isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.peek().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name its component explicitly, since the class is loaded from that
            // name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print() throws InterruptedException {
        if (stack.isEmpty()) {
            // Pending main-looper work still runs before "app closed" is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("app closed");
            return;
        }
        Activity top = stack.peek().get();
        String screen = settle(top);
        System.out.println("== " + top.getClass().getSimpleName());
        System.out.print(screen);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Lets the main looper and background work settle: returns the screen once no dialog shows
     * and it has stayed the same for half a second, or after ten seconds.
     */
    static String settle(Activity activity) throws InterruptedException {
        String screen = null;
        // Each pass idles the looper and sleeps 50 ms. Ten stable passes in a row, about 500 ms,
        // end the loop, and 200 passes, about 10 s, cap it.
        for (int stable = 0, i = 0; stable < 10 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String now = screen(activity);
            boolean busy = dialog != null && dialog.isShowing();
            // A showing dialog, or any change in the text, resets the count to zero. On the first
            // pass screen is null, so the count always starts at zero.
            stable = !busy && now.equals(screen) ? stable + 1 : 0;
            screen = now;
            Thread.sleep(50);
        }
        // After the cap this is the last screen read, even if it was still changing.
        return screen;
    }

    /** The text of each visible TextView in order, and each ListView row's texts. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ListView is tested before ViewGroup because it is one. Its rows are rebuilt from the
        // adapter, so every position is listed, not only laid-out rows; each row is indented two
        // spaces with cells joined by " | ".
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                List<String> texts = new ArrayList<>();
                texts(adapter.getView(i, null, list), texts);
                out.append("  ").append(String.join(" | ", texts)).append('\n');
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons are TextViews too, so their labels appear; empty texts add no line.
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void texts(View view, List<String> texts) {
        // Unlike collect, this keeps empty texts and does not check visibility, so every row lists
        // every cell in order.
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
