/*
 * Runs the app against the in-process server and records each screen it settles on, without
 * driving any of it. start() launches the launcher intent and then loops: each pass calls
 * AppRunner.frame(), launches every activity intent started meanwhile, and compares topScreen()
 * with the screen last seen. A screen is drawn once it has stayed on top for SETTLE_MS, or at once
 * if something replaces it before that, so no screen reached is skipped. Finishing activities are
 * torn down in the same loop.
 */
package com.fenbevia.tq.sll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevia.tq.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the replacement backend server on a loopback port (-Dtq.server.port, any
 * free one by default) with the app's API base URL pointed at it, then the app as a phone starts
 * it: the Application, then the manifest's launcher activity, each activity that the app starts in
 * turn, the main looper and its delayed posts run as time passes. Each screen it reaches (an
 * activity, or a dialog over it) is printed with its visible texts once it has settled, and drawn
 * to target/start/&lt;n&gt;-&lt;name&gt;.png. It drives nothing; it stops when nothing has
 * changed for 5 s of the app's time. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Time on the uptime clock that a screen must stay on top before it is printed and drawn; a
     * screen replaced sooner is drawn when it is replaced.
     */
    private static final long SETTLE_MS = 500;
    /**
     * Measured from the last change of the top screen, not from the last draw.
     */
    private static final long QUIET_MS = 5_000;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in launch order, so the last one not finishing is the top activity; an entry
     * leaves only when its activity is finishing.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Numbers both the printed heading and the file name of each screen shown.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, so the URLs below come from server.url() and
        // not from the property.
        ApiServer server = ApiServer.start(Integer.getInteger("tq.server.port", 0));
        System.setProperty("tq.host.url", server.url());
        System.setProperty("tq.upload.url", server.url());
        System.out.println("Replacement backend server at " + server.url());
        // RxJava errors with no subscriber to receive them are printed instead of thrown, so one
        // failing request does not end the run; finally restores the default handler.
        RxJavaPlugins.setErrorHandler(e -> System.out.println("Error: " + e));
        try {
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Object shown = null;
            boolean drawn = true;
            long shownAt = SystemClock.uptimeMillis();
            // Wall-clock cap of one minute, for an app whose screens keep changing so the quiet
            // period never comes.
            long end = System.currentTimeMillis() + 60_000;
            while (SystemClock.uptimeMillis() - shownAt < QUIET_MS && System.currentTimeMillis() < end) {
                AppRunner.frame();
                // Drains every intent started during this frame and launches each in turn, so the
                // newest ends up last in running.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    launch(next);
                }
                Object top = topScreen();
                // Example: a first screen on top at 0 ms is replaced at 300 ms; not yet drawn, it
                // is drawn now, and the new top's 500 ms settle period starts at 300 ms.
                if (top != shown) {
                    if (!drawn) {
                        show(shown);
                    }
                    shown = top;
                    shownAt = SystemClock.uptimeMillis();
                    // A null top (no showing dialog, no live activity) counts as drawn, so show()
                    // never receives null.
                    drawn = top == null;
                }
                // Iterates over a copy because entries are removed inside the loop.
                for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                    if (controller.get().isFinishing()) {
                        running.remove(controller);
                        // Takes the finishing activity through the rest of its lifecycle so its
                        // onDestroy runs, as after finish() on a device.
                        controller.pause().stop().destroy();
                    }
                }
                if (!drawn && SystemClock.uptimeMillis() - shownAt >= SETTLE_MS) {
                    show(shown);
                    drawn = true;
                }
            }
        } finally {
            RxJavaPlugins.reset();
            server.stop();
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // An intent without an explicit component, or naming another package's activity, cannot be
        // built here, so it is only printed.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("Leaves the app: " + intent);
            return;
        }
        // Throws if the class is missing or is not an Activity, which ends the run through
        // start().
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        running.add(Robolectric.buildActivity(activity, intent).setup());
    }

    /** The dialog on top if one is showing, else the top activity still running. */
    private Object topScreen() {
        // Only the newest dialog is checked; an older dialog still showing under a dismissed newer
        // one is not seen, and the top activity is returned instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }
        for (int i = running.size() - 1; i >= 0; i--) {
            if (!running.get(i).get().isFinishing()) {
                return running.get(i).get();
            }
        }
        return null;
    }

    private void show(Object screen) throws Exception {
        View root;
        String name;
        if (screen instanceof Dialog) {
            root = ((Dialog) screen).getWindow().getDecorView();
            name = dialogName((Dialog) screen);
        } else {
            root = ((Activity) screen).getWindow().getDecorView();
            name = screen.getClass().getSimpleName();
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        screens++;
        System.out.println("Screen " + screens + ": " + name + "\n  " + String.join(" | ", texts));
        // A window never laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height, so the root is first measured to at most the display size and laid out at the
        // origin.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics display = app.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Example: a third screen named MainActivity goes to target/start/03-MainActivity.png
        // under the working directory.
        File file = new File("target/start", String.format("%02d-%s.png", screens, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  drawn to " + file.getAbsolutePath());
    }

    private String dialogName(Dialog dialog) {
        // Finds the DialogFragment owning this dialog among the top-level fragments of every
        // running FragmentActivity, so the fragment's class names the screen; nested fragments are
        // not searched.
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get() instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof android.support.v4.app.DialogFragment
                            && ((android.support.v4.app.DialogFragment) fragment).getDialog() == dialog) {
                        return fragment.getClass().getSimpleName();
                    }
                }
            }
        }
        return dialog.getClass().getSimpleName();
    }

    private static void visibleTexts(View view, List<String> texts) {
        // isShown() is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty texts are left out, and children are
        // visited in order, so texts come out in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
