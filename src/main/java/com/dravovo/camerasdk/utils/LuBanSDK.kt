/*
 * One shared instance from getInstance holds the single listener. Each compressImage call starts
 * its own background thread, which posts onStartImages and then runs each path through compress in
 * turn. At the end it posts either one onError or the full list. All callbacks go through the
 * main-looper handler, so they run on the main thread and reach whichever listener is set when
 * each post runs.
 */
package com.dravovo.camerasdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * Compresses pictures before upload: each is decoded at a power-of-two sample size that brings its
 * longer side to at most MAX_SIDE and written as a JPEG into the cache; the new paths come back on
 * the main thread, in the order given.
 */
class LuBanSDK private constructor() {

    private var luBanImageFace: LuBanImageFace? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setLuBanImageFace(face: LuBanImageFace) {
        luBanImageFace = face
    }

    fun compressImage(context: Context, files: ArrayList<String>) {
        val dir = File(context.cacheDir, "luban")
        thread {
            mainHandler.post { luBanImageFace?.onStartImages() }
            dir.mkdirs()
            val compressed = ArrayList<String>()
            for ((index, path) in files.withIndex()) {
                // The time-and-index name keeps outputs of one call distinct; three inputs give
                // <millis>_0.jpg, <millis>_1.jpg and <millis>_2.jpg.
                val out = compress(path, File(dir, "${System.currentTimeMillis()}_$index.jpg"))
                if (out == null) {
                    mainHandler.post { luBanImageFace?.onError("图片压缩失败") }
                    // The first failure stops the whole batch. Files already written stay in the
                    // cache, and no list is returned.
                    return@thread
                }
                compressed.add(out)
            }
            mainHandler.post { luBanImageFace?.returnLuBanImageList(compressed) }
        }
    }

    private fun compress(path: String, target: File): String? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // A bounds-only decode reads the size without allocating pixels. A file that isn't a
        // decodable image gives no positive size and fails here.
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        // Doubles until the longer side fits. For 4000x3000, 4000/2 = 2000 is still over 1280 but
        // 4000/4 = 1000 is not, so sampleSize is 4. Images already at most 1280 keep 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        return try {
            // The output is always a JPEG at QUALITY 80, whatever the input format.
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            target.absolutePath
        } catch (e: Exception) {
            null
        } finally {
            // Runs after the write succeeds or fails, so the decoded pixels are released either
            // way.
            bitmap.recycle()
        }
    }

    interface LuBanImageFace {
        fun onError(error: String)
        fun onStartImages()
        fun returnLuBanImageList(file: ArrayList<String>)
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
        private val luBanSDK by lazy { LuBanSDK() }

        @JvmStatic
        fun getInstance(): LuBanSDK = luBanSDK
    }
}
