/* Stand-in for PLDroid short video's recorder state callback (camera recorder); no-op defaults, so listeners override what they use. */
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    default void onReady() {}

    default void onError(int code) {}

    default void onDurationTooShort() {}

    default void onRecordStarted() {}

    default void onSectionRecording(long sectionDurationMs, long totalDurationMs, int sectionCount) {}

    default void onRecordStopped() {}

    default void onSectionIncreased(long incDurationMs, long totalDurationMs, int sectionCount) {}

    default void onSectionDecreased(long decDurationMs, long totalDurationMs, int sectionCount) {}

    default void onRecordCompleted() {}
}
