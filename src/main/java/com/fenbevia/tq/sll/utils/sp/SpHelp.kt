/*
 * Wraps one private SharedPreferences file, named by SpKey.spPackage, with typed put and get
 * helpers. initSharedPreferences must run before any other call, because both lateinit fields are
 * assigned only there. All writes share one editor and commit synchronously, returning whether the
 * write succeeded.
 */
package com.fenbevia.tq.sll.utils.sp

import android.content.Context
import android.content.SharedPreferences

import com.fenbevia.tq.sll.app.base.BaseContext

object SpHelp {
    private lateinit var edit: SharedPreferences.Editor
    private lateinit var sharedPreferences: SharedPreferences
    //初始化SharedPreferences
    fun initSharedPreferences() {
        sharedPreferences = BaseContext.context.getSharedPreferences(SpKey.spPackage, Context.MODE_PRIVATE)
        this.edit = sharedPreferences.edit()
    }

    fun putString(key: String, value: String) = edit.putString(key, value).commit()
    fun putBoolean(key: String, value: Boolean) = edit.putBoolean(key, value).commit()
    fun putInt(key: String, value: Int) = edit.putInt(key, value).commit()

    /**
     * A missing key returns the given default, which is non-null here, so the !! holds for absent
     * keys.
     */
    fun getString(key: String, value: String) = sharedPreferences.getString(key, value)!!
    fun getBoolean(key: String, value: Boolean = false) = sharedPreferences.getBoolean(key, value)
    fun getInt(key: String, value: Int = -1) = sharedPreferences.getInt(key, value)

    /**
     * Removes every key in this file, login state included, and commits at once.
     */
    fun clearAll() = edit.clear().commit()
}
