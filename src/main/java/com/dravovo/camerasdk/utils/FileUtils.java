/*
 * Builds a timestamped .jpg File path without creating the file, using the public Pictures
 * directory when external storage is mounted and the app cache directory otherwise.
 */
package com.dravovo.camerasdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    public static File createTmpFile(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File photoStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Names take the form bb<yyyyMMdd_HHmmss>.jpg, so two calls within the same second
            // return the same path.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "bb" + timeStamp;
            return new File(photoStorageDir, imageFileName + ".jpg");
        } else {
            File cacheDir = context.getCacheDir();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "bb" + timeStamp;
            return new File(cacheDir, imageFileName + ".jpg");
        }
    }

}
