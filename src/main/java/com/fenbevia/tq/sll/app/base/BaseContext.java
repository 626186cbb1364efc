/*
 * onCreate stores the application context in the static field first, so getContext returns it
 * before any later start-up step runs. Then it starts the IM client, the utility library and both
 * shared-preference helpers. SendAppFile's configuration runs last.
 */
package com.fenbevia.tq.sll.app.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

import com.blankj.utilcode.util.Utils;
import com.fenbevia.tq.sll.seven.SendAppFile;
import com.fenbevia.tq.sll.utils.sp.SpHelp;
import com.fenbevia.tq.sll.utils.sp.SystemSpHelp;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

/**
 * The Application: holds the application context for the code that has none of its own and runs
 * the start-up work the rest of the app relies on.
 */
public class BaseContext extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Gives UMSLEnvelopeBuild's static context field the same application context.
        UMSLEnvelopeBuild.mContext = context;
        JMessageClient.init(this);
        Utils.init(this);
        SpHelp.INSTANCE.initSharedPreferences();
        SystemSpHelp.INSTANCE.initSharedPreferences();
        // Runs after both preference helpers are initialised.
        SendAppFile.INSTANCE.initConfiguration();
    }
}
