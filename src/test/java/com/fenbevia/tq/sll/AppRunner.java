/*
 * Test helper that steps the app under Robolectric's paused looper. frame advances the main
 * looper's clock by 16 ms, then sleeps 4 ms so that threads such as RxJava's IO scheduler can
 * finish and post back. runUntil repeats frames against a 10 s real-time limit, and most other
 * methods are built on it: waiting for a started activity, a toast, a dialog, a fragment or a
 * laid-out row. The rest drive screens as a user would: taps by text, tab titles, wheel choices,
 * pay rows, and a pull to refresh.
 */
package com.fenbevia.tq.sll;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbevia.tq.sll.pay.PayDialog;
import com.fenbevia.tq.sll.ui.home.activity.MainActivity;
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity;
import com.fenbevia.tq.sll.ui.login.activity.LoginActivity;
import com.fenbevia.tq.sll.ui.login.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as time passes: the paused main looper's tasks and delayed posts frame by frame,
 * while other threads (the requests on RxJava's IO thread) answer in real time.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** One frame: 16 ms of the app's clock, and a little real time for the other threads. */
    public static void frame() throws InterruptedException {
        // idleFor runs every main-looper task due within the next 16 ms of the looper's clock,
        // delayed posts included, then stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Real time for background threads; what they post to the main looper runs in the next
        // frame.
        Thread.sleep(4);
    }

    /** Runs frames until done holds or 10 s of real time have passed; returns done. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // done is tested before each frame, so a condition that already holds runs no frame. The
        // app's clock moves 16 ms per frame while real time moves at least 4 ms, so app time can
        // run up to four times faster: 100 frames are 1.6 s of app time and at least 0.4 s real.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
        }
        return true;
    }

    /** Runs frames until the app starts an activity, and takes its intent (null if none in 10 s). */
    public static Intent nextStartedActivity() throws InterruptedException {
        // peek waits without taking; getNextStartedActivity then takes the intent off the queue,
        // and gives null when the wait timed out.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs frames until the app starts an activity, and takes its class name. */
    public static String nextStartedScreen() throws InterruptedException {
        return nextStartedActivity().getComponent().getClassName();
    }

    /** Whether the app has asked for an activity that no one has started yet (no waiting). */
    public static boolean activityAsked() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Starts, as the system would, the next activity that the app asks for, which must be of the given class. */
    public static <T extends Activity> T startNext(Class<T> type) throws InterruptedException {
        Intent intent = nextStartedActivity();
        // A timeout (null intent) and a wrong class both fail, with the intent shown in the
        // message.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to start, but got " + intent);
        }
        // setup takes the activity through create, start, post-create, resume and visible, like a
        // normal launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view again, once the app's guard against double taps (Click.viewClick, 500 ms) has passed. */
    public static void tapAgain(View view) throws InterruptedException {
        // throttleFirst keeps its window on RxJava's computation scheduler, which uses real time,
        // so the wait is a real sleep rather than frames; 520 ms clears the 500 ms window.
        Thread.sleep(520);
        view.performClick();
    }

    /** Runs frames until the app's latest toast reads text (utilcode's ToastUtils puts it in its own view). */
    public static boolean toastShown(String text) throws InterruptedException {
        return runUntil(() -> {
            Toast toast = ShadowToast.getLatestToast();
            View view = toast == null ? null : toast.getView();
            TextView message = view == null ? null : view.findViewById(android.R.id.message);
            // With no toast, or a toast without a message view, the shadow's recorded text is
            // compared instead; the result is false after 10 s.
            return text.equals(message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast());
        });
    }

    /** Starts the app at its launcher screen, and starts the chooser that it opens once its version check (with the pay options) is kept. */
    public static HomeSelectActivity startApp() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // SplashActivity is built with the manifest's launch intent, so it sees the same action
        // and categories as a real launch.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Fails unless the next screen the splash starts is HomeSelectActivity.
        return startNext(HomeSelectActivity.class);
    }

    /** The pay options of the pay dialog that shows over the screen (an error if none shows). */
    public static LinearLayout payOptions(FragmentActivity screen) throws InterruptedException {
        PayDialog dialog = shownDialog(screen, PayDialog.class);
        if (dialog == null) {
            throw new AssertionError("no pay dialog shows");
        }
        // requireView is the dialog's root; each child of payList is one option row with a payName
        // text.
        return dialog.requireView().findViewById(R.id.payList);
    }

    /** Chooses, in the pay dialog that shows over the screen, the pay option named (an error if it offers none such). */
    public static void pay(FragmentActivity screen, String option) throws InterruptedException {
        LinearLayout options = payOptions(screen);
        for (int i = 0; i < options.getChildCount(); i++) {
            // contentEquals compares the String with the TextView's CharSequence; the first
            // matching row is tapped.
            if (option.contentEquals(((TextView) options.getChildAt(i).findViewById(R.id.payName)).getText())) {
                options.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the pay dialog offers no " + option);
    }

    /** Logs in through the log-in screen, and starts the main screen that it opens (the user allows its location). */
    public static MainActivity logIn(String phone, String password) throws InterruptedException {
        // Granted before the login screen starts, so the main screen finds location already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.inputNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.inputPas)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        // Fails if the login leads anywhere but MainActivity, or to nothing within 10 s.
        return startNext(MainActivity.class);
    }

    /** Taps a tab of the main screen by its title, and takes the page that it shows. */
    public static View openTab(MainActivity main, String title, Class<? extends Fragment> page) throws InterruptedException {
        // The title is matched the way tapText matches, so the first tab containing it is tapped.
        tapText(main.findViewById(R.id.commonTabLayout), title);
        // A page that never shows leaves shownFragment null, and the test ends with a
        // NullPointerException here.
        return shownFragment(main, page).getView();
    }

    /** Grants what the app asks before a chat opens (UserPermissions.recordingPermissions). */
    public static void allowRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the first view under root that shows text. */
    public static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches TextViews whose text contains the string, ignoring case, in
        // child order; the first one found is tapped.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        found.get(0).performClick();
    }

    /** Scrolls a list to a row and taps it once the list has laid it out. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // The scrolled row is laid out on a later frame, hence the wait.
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // If the row is not laid out within 10 s, the holder is null and the tap throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of a view in a list's row, once the list has laid the row out. */
    public static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Picks the option at index in the wheel dialog that the app shows last, and confirms it. */
    public static void pickOption(int index) {
        // The latest dialog comes from the shadow, whatever screen showed it; the first
        // NumberPicker in its decor view is taken as the wheel.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setValue does not call the picker's change listener.
        find(root, NumberPicker.class).setValue(index);
        // 确定 is the confirm text; tapText matches it by containment.
        tapText(root, "确定");
    }

    /** The first view of the type under view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, parent before children, so the outermost match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs frames until a dialog of the type shows over the screen, and takes it (null if none in 10 s). */
    public static <T extends DialogFragment> T shownDialog(FragmentActivity screen, Class<T> type) throws InterruptedException {
        // A one-element array holds the result, since the lambda may only capture effectively
        // final locals.
        Object[] shown = {null};
        runUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Only a dialog that is showing counts, not one that is merely added.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    shown[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        // type.cast(null) is null, which callers read as none shown.
        return type.cast(shown[0]);
    }

    /** The screen's fragment of the type that shows now, once it shows (null if none in 10 s). */
    public static <T extends Fragment> T shownFragment(FragmentActivity screen, Class<T> type) throws InterruptedException {
        Object[] shown = {null};
        runUntil(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // isVisible needs the fragment added and not hidden, with its view attached and
                // visible.
                if (type.isInstance(fragment) && fragment.isVisible()) {
                    shown[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        return type.cast(shown[0]);
    }

    /** Ends a pull on the list as the user's gesture does: the layout tells its listener to refresh. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The listener is read by reflection from the private field mListener, since the layout
        // does not expose it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is called directly below.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
