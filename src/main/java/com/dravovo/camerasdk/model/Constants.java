/*
 * Holds one process-wide Bitmap slot, null until something assigns it.
 */
package com.dravovo.camerasdk.model;

import android.graphics.Bitmap;

public class Constants {
    public static Bitmap bitmap = null;
}
