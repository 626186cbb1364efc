/*
 * Holds one SharedPreferences handle to the file named by SpKey.systemPackage;
 * initSharedPreferences must run once before putString or getString, or the lateinit field throws.
 */
package com.fenbevia.tq.sll.utils.sp

import android.content.Context
import android.content.SharedPreferences

import com.fenbevia.tq.sll.app.base.BaseContext

/**
 * The app's own settings (review mode, version flags), in a file of their own that a logout,
 * which clears SpHelp's, leaves alone.
 */
object SystemSpHelp {
    private lateinit var sharedPreferences: SharedPreferences

    fun initSharedPreferences() {
        sharedPreferences = BaseContext.context.getSharedPreferences(SpKey.systemPackage, Context.MODE_PRIVATE)
    }

    /**
     * commit writes synchronously and returns whether it succeeded.
     */
    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).commit()

    /**
     * Returns value when the key is absent.
     */
    fun getString(key: String, value: String) = sharedPreferences.getString(key, value)!!
}
