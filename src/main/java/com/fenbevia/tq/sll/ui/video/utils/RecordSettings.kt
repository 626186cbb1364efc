/*
 * Holds fixed lookup tables for the recorder. They list preview aspect ratios, preview resolution
 * levels from lowest to highest, and speed multipliers. Entries are addressed by array index, so
 * reordering an array changes what an existing index selects.
 */
package com.fenbevia.tq.sll.ui.video.utils

import com.qiniu.pili.droid.shortvideo.PLCameraSetting

/**
 * Recorder presets: preview ratios, preview levels and recording speeds.
 */
object RecordSettings {

    /**
     * val fixes only the reference; Kotlin array elements stay writable.
     */
    val PREVIEW_SIZE_RATIO_ARRAY = arrayOf(
        PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9
    )

    val PREVIEW_SIZE_LEVEL_ARRAY = arrayOf(
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_240P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_360P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_960P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1200P
    )

    /**
     * Symmetric around 1.0: three slower steps halve each time and three faster steps double.
     * Index 3 is therefore normal speed, and index 0 is one eighth of it.
     */
    val RECORD_SPEED_ARRAY = doubleArrayOf(0.125, 0.25, 0.5, 1.0, 2.0, 4.0, 8.0)
}
