/*
 * Measures and deletes the app's cache: the internal cache directory, plus the external cache
 * directory when external storage is mounted. getTotalCacheSize adds up recursive byte counts from
 * getFolderSize and turns the total into short text through getFormatSize. clearAllCache walks the
 * same two directories with the private recursive deleteDir. Both entry points check the storage
 * state the same way, so the size shown covers the same folders that get cleared.
 */
package com.fenbevia.tq.sll.ui.user.utils

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

/**
 * @ClassFunction: 本地缓存清理工具类
 */
object DataCleanManager {

    /**
     * 获取App缓存大小
     * @param context
     * @return
     */
    fun getTotalCacheSize(context: Context): String {

        // The internal cache is always counted; the result is a byte count held as Long.
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * 清除所有缓存
     * @param context
     */
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * 删除方法 这里只会删除缓存目录下的文件夹和文件
     * @param dir
     * @return
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            // Children are removed first; the first child that fails stops the walk and returns
            // false, leaving this directory and later siblings in place.
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        // Plain files skip the loop and are deleted here directly; a directory reaches here only
        // once it has been emptied.
        return dir!!.delete()// 目录此时为空，可以删除
    }

    /**
     * 取得文件夹大小
     * @param file
     * @return
     */
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // Any exception here, including a null file or a null listing, is caught below, and
            // the bytes counted so far are returned.
            val fileList = file!!.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 格式化单位
     * @param size
     * @return
     */
    fun getFormatSize(size: Double): String {
        // Each step divides by 1024 and rounds half-up to two decimals; e.g. 1536 bytes gives 1.5
        // kiloByte and returns "1.50K", while anything under 1024 bytes returns "0K".
        val kiloByte = size / 1024

        if (kiloByte < 1) {
            return "0K"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(java.lang.Double.toString(kiloByte))
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(java.lang.Double.toString(megaByte))
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(java.lang.Double.toString(gigaByte))
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

}
