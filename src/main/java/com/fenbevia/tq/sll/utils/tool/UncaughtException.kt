/*
 * Installs a process-wide handler for uncaught exceptions, but only when given true. The handler
 * logs the throwable with its thread name and relaunches SplashActivity.
 */
package com.fenbevia.tq.sll.utils.tool

import android.annotation.SuppressLint
import android.os.Process
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.ui.login.activity.SplashActivity

/**
 * 开启异常捕获
 */
@SuppressLint("StaticFieldLeak")
object UncaughtException : Thread.UncaughtExceptionHandler{

    fun openUncaughtException(isOpenDebug: Boolean){
        if (isOpenDebug) {
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        Log.e("UncaughtException", "Uncaught exception in thread ${t?.name}", e)
        restartApp()
    }

    /**
     * Activities are finished and the splash screen is started before killProcess, since nothing
     * after the kill runs.
     */
    private fun restartApp(){
        ActivityUtils.finishAllActivities()
        ActivityUtils.startActivity(SplashActivity::class.java)
        Process.killProcess(Process.myPid())
    }
}
