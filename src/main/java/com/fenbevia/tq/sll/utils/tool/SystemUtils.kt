/*
 * Helpers with no shared state: a window flag, a time format, and a full restart of the app.
 */
package com.fenbevia.tq.sll.utils.tool

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.WindowManager

import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.app.base.BaseContext

import java.util.Locale

object SystemUtils {

    /** The screen covers the status bar. */
    fun activityFullScreen(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** A length in milliseconds as mm:ss. */
    fun dateString(timeMs: Long): String {
        // Only whole seconds count, and minutes do not wrap: 125,000 ms gives 02:05, 1,999 ms
        // gives 00:01, and 3,723,000 ms gives 62:03.
        val seconds = timeMs / 1000
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** Closes every screen, starts the app again from its launcher screen and ends this process. */
    fun restartApp() {
        val context = BaseContext.context
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ActivityUtils.finishAllActivities()
        if (intent != null) {
            // NEW_TASK is needed to start from the application context, and CLEAR_TASK drops any
            // task left behind.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
        // The process ends whether or not a launch intent was found.
        Process.killProcess(Process.myPid())
    }
}
