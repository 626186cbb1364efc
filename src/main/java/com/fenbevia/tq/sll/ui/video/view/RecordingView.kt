/*
 * Extends BaseView with a single callback that carries a recorder and six setting objects for the
 * camera, microphone, video and audio encoding, beauty and recording. The presenter builds the
 * whole configuration and the screen only applies it.
 */
package com.fenbevia.tq.sll.ui.video.view

import com.fenbevia.tq.sll.base.BaseView
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting

interface RecordingView : BaseView {
    /**
     * Hands the configured recorder and its settings to the screen, which prepares it on its
     * preview.
     */
    fun videoPrepare(mShortVideoRecorder: PLShortVideoRecorder, mCameraSetting: PLCameraSetting, microphoneSetting: PLMicrophoneSetting, mVideoEncodeSetting: PLVideoEncodeSetting, audioEncodeSetting: PLAudioEncodeSetting, mFaceBeautySetting: PLFaceBeautySetting, mRecordSetting: PLRecordSetting)
}
