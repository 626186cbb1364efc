/*
 * An AsyncTask that reads the bundled address list once and hands it to the address picker.
 * doInBackground keeps the names passed to execute in selected, and onPostExecute reads them back
 * to preselect the picker. The callback set through setCallback hears a failure and, as the
 * picker's listener, also receives the pick. setCallback has to be called before the task
 * finishes, or nothing is shown or reported.
 */
package com.fenbevia.tq.sll.utils.picker

import android.app.Activity
import android.os.AsyncTask

import cn.qqtheme.framework.entity.Province

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.InputStreamReader

/**
 * Loads the provinces, cities and counties from the app's assets (city.json) off the main thread,
 * then opens the address picker on the names given to execute (province, city[, county]).
 */
@Suppress("DEPRECATION")
class AddressPickTask(private val activity: Activity) : AsyncTask<String, Void, ArrayList<Province>>() {

    private var callback: Callback? = null
    private var selected: Array<out String> = emptyArray()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun doInBackground(vararg params: String): ArrayList<Province> {
        selected = params
        // Any read or parse failure becomes an empty list, which onPostExecute reports as
        // onAddressInitFailed; Gson's null for an empty file is mapped the same way.
        return try {
            InputStreamReader(activity.assets.open(ADDRESS_FILE), Charsets.UTF_8).use {
                Gson().fromJson(it, object : TypeToken<ArrayList<Province>>() {}.type) ?: ArrayList()
            }
        } catch (e: Exception) {
            ArrayList()
        }
    }

    override fun onPostExecute(result: ArrayList<Province>) {
        val callback = callback ?: return
        if (result.isEmpty()) {
            callback.onAddressInitFailed()
            return
        }
        val picker = cn.qqtheme.framework.picker.AddressPicker(activity, result)
        // With fewer than two names nothing is preselected; with exactly two, the county is passed
        // as an empty string.
        if (selected.size >= 2) {
            picker.setSelectedItem(selected[0], selected[1], selected.getOrElse(2) { "" })
        }
        picker.setOnAddressPickListener(callback)
        picker.show()
    }

    interface Callback : cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener {
        fun onAddressInitFailed()
    }

    companion object {
        private const val ADDRESS_FILE = "city.json"
    }
}
