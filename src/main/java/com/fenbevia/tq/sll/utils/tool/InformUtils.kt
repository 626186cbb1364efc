/*
 * Builds one settings intent by API level and starts it from the given activity.
 */
package com.fenbevia.tq.sll.utils.tool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Opens the system's notification settings of this app, so that the user can let its messages
 * show.
 */
object InformUtils {

    fun intentInform(activity: Activity) {
        // From Android 8 the per-app notification page exists and takes the package as an extra;
        // older systems get the app's details page, addressed by a package URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
}
