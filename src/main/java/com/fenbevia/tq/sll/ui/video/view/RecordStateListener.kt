package com.fenbevia.tq.sll.ui.video.view

import com.qiniu.pili.droid.shortvideo.PLRecordStateListener

/**
 * The recorder's state listener with every callback optional, so a screen overrides only the ones
 * it needs.
 */
interface RecordStateListener : PLRecordStateListener
