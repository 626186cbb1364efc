/*
 * Wraps RxPermissions requests for storage, recording and location. Each method casts the Context
 * to Activity and requests its permission group. It calls the face only when every permission in
 * the group is granted; otherwise it shows a toast pointing to settings.
 */
package com.fenbevia.tq.sll.utils.tool

import android.Manifest
import android.app.Activity
import android.content.Context
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 请求权限
 */
object UserPermissions{

    /**
     * 请求读取SD卡权限
     */
    fun userSD(context: Context, face: MemoryReadPermissionsFace) {
        // A non-Activity Context, such as the application context, makes this cast throw
        // ClassCastException.
        RxPermissions(context as Activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe{
                    if (it) {
                        face.requestPermissionsFaceSucceed()
                    } else {
                        Toast.Tips("请打开APP所需权限→设置→应用→权限管理")
                    }
                }
    }

    /**
     * 录制视频
     */
    fun recordingPermissions(context: Context, face: MemoryReadPermissionsFace) {
        RxPermissions(context as Activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe{
                    // A single denial among the five permissions, including WAKE_LOCK, yields
                    // false.
                    if (it) {
                        face.requestPermissionsFaceSucceed()
                    } else {
                        Toast.Tips("请打开APP所需权限→设置→应用→权限管理")
                    }
                }
    }

    fun locationPermissions(context: Context, face: MemoryReadPermissionsFace) {
        RxPermissions(context as Activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe{
                    if (it) {
                        face.requestPermissionsFaceSucceed()
                    } else {
                        // The message names the location permission rather than permissions in
                        // general.
                        Toast.Tips("请打开APP定位权限→设置→应用→权限管理")
                    }
                }
    }

    /**
     * 是否获取权限回调
     */
    interface MemoryReadPermissionsFace{
        /**
         * Only success is reported, so a denial reaches the caller solely as the toast.
         */
        fun requestPermissionsFaceSucceed()
    }
}
