/*
 * fileDownloader fixes saveFileName, tells the screen it is pending, then streams the URL into
 * that file on a new thread. The first onPending runs on the caller's thread. Every later callback
 * is posted to the activity's main thread, so onProgress, completed and the failure onPending
 * arrive in order after the call returns. A caller can read saveFileName as soon as fileDownloader
 * returns, before the file is complete.
 */
package com.fenbevia.tq.sll.utils.tool

import android.app.Activity
import android.os.Environment

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.File
import java.io.IOException

import kotlin.concurrent.thread

/**
 * Downloads the new version's APK into the app's external files (shared through the
 * FileProvider), telling the screen the progress, a wait, and the finished file, on its thread.
 */
class VersionDownloader(private val callBack: FileDownloaderCallBack, private val activity: Activity) {

    var saveFileName: String = ""
        private set

    fun fileDownloader(url: String, version: String) {
        // getExternalFilesDir returns null when external storage is not available, and the
        // internal files directory is used then; for example, version 2.1 gives TQ_2.1.apk.
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir
        saveFileName = File(dir, "TQ_$version.apk").absolutePath
        callBack.onPending("准备下载")
        thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    // A non-2xx reply or a missing body becomes an IOException, so it ends in the
                    // same failure message as a broken connection.
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")
                    val total = body.contentLength()
                    var done = 0L
                    var shown = -1
                    body.byteStream().use { input ->
                        File(saveFileName).outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                // The percent is posted only when its whole number changes, so
                                // there are at most 101 posts. Example: a 1,000,000-byte file read
                                // in 8,192-byte steps posts 0 on the first read and 100 at the
                                // end. An unknown length (-1) keeps it at 0.
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                if (progress != shown) {
                                    shown = progress
                                    activity.runOnUiThread { callBack.onProgress(progress) }
                                }
                            }
                        }
                    }
                }
                // Posted only after both streams are closed, so the file is complete when
                // completed runs.
                activity.runOnUiThread { callBack.completed(saveFileName) }
            } catch (e: IOException) {
                activity.runOnUiThread { callBack.onPending("下载失败，请重试") }
            }
        }
    }

    interface FileDownloaderCallBack {
        fun onProgress(progress: Int)
        fun onPending(string: String)
        fun completed(file: String)
    }
}
