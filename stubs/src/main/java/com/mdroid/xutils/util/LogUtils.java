/* Replacement for mdroid xutils' LogUtils (not served here): debug logging through android.util.Log. */
package com.mdroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
