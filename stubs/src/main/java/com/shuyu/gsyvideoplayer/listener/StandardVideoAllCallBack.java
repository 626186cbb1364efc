/* Stand-in for GSYVideoPlayer's player callback (video decoder and renderer); no-op defaults, so listeners override what they use. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Of these, the stub player only ever calls onPrepared and onPlayError.
 */
public interface StandardVideoAllCallBack {
    default void onPrepared(String url, Object... objects) {}

    default void onClickStartIcon(String url, Object... objects) {}

    default void onClickStartError(String url, Object... objects) {}

    default void onClickStop(String url, Object... objects) {}

    default void onClickStopFullscreen(String url, Object... objects) {}

    default void onClickResume(String url, Object... objects) {}

    default void onClickResumeFullscreen(String url, Object... objects) {}

    default void onClickSeekbar(String url, Object... objects) {}

    default void onClickSeekbarFullscreen(String url, Object... objects) {}

    default void onAutoComplete(String url, Object... objects) {}

    default void onEnterFullscreen(String url, Object... objects) {}

    default void onQuitFullscreen(String url, Object... objects) {}

    default void onQuitSmallWidget(String url, Object... objects) {}

    default void onEnterSmallWidget(String url, Object... objects) {}

    default void onTouchScreenSeekVolume(String url, Object... objects) {}

    default void onTouchScreenSeekPosition(String url, Object... objects) {}

    default void onTouchScreenSeekLight(String url, Object... objects) {}

    default void onPlayError(String url, Object... objects) {}

    default void onClickStartThumb(String url, Object... objects) {}

    default void onClickBlank(String url, Object... objects) {}

    default void onClickBlankFullscreen(String url, Object... objects) {}
}
