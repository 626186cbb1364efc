/* Replacement for the one static the app reads from the Umeng common SDK (not served here): the application Context, which the app's Application sets. */
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
