/* Stand-in for PLDroid short video's recorder (camera, microphone and encoders): sections are timed and written as small files, then joined into the output file. */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class PLShortVideoRecorder {
    /** Codes given to onError / onSaveVideoFailed by this stand-in. */
    public static final int ERROR_NO_SECTIONS = -1;
    public static final int ERROR_WRITE = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<File> sections = new ArrayList<>();
    private final Runnable maxReached = this::onMaxReached;
    private PLRecordStateListener stateListener;
    private PLCameraSetting camera;
    private PLVideoEncodeSetting video;
    private PLRecordSetting record;
    private long sectionStart = -1;
    private long totalMs;

    public void setRecordStateListener(PLRecordStateListener listener) { stateListener = listener; }

    /** Nothing is shown on the preview: there is no camera; the recorder is ready once the settings are kept. */
    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting video, PLAudioEncodeSetting audio, PLFaceBeautySetting beauty,
                        PLRecordSetting record) {
        this.camera = camera;
        this.video = video;
        this.record = record;
        tell(PLRecordStateListener::onReady);
    }

    /** Starts a section; at the maximum total length it ends by itself and onRecordCompleted follows. */
    public boolean beginSection() {
        if (record == null || sectionStart >= 0 || totalMs >= record.getMaxRecordDuration()) return false;
        // No onSectionRecording calls follow while the section runs, whereas the SDK reports
        // section and total length as recording goes on.
        sectionStart = SystemClock.uptimeMillis();
        main.postDelayed(maxReached, record.getMaxRecordDuration() - totalMs);
        tell(PLRecordStateListener::onRecordStarted);
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) return false;
        main.removeCallbacks(maxReached);
        // Any length is kept, even 0 ms, and onDurationTooShort is never called, whereas the SDK
        // reports a section that is too short.
        long ms = Math.min(SystemClock.uptimeMillis() - sectionStart, record.getMaxRecordDuration() - totalMs);
        sectionStart = -1;
        File file = new File(record.getVideoCacheDir(), new File(record.getVideoFilepath()).getName() + ".section" + (sections.size() + 1));
        String text = "section " + (sections.size() + 1) + ": " + ms + " ms, " + camera.getCameraId() + ", "
                + video.getVideoEncodingWidth() + "x" + video.getVideoEncodingHeight() + " @ " + video.getVideoEncodingFps() + " fps\n";
        try {
            write(file, text.getBytes(StandardCharsets.UTF_8), false);
        } catch (IOException e) {
            tell(l -> l.onError(ERROR_WRITE));
            return false;
        }
        sections.add(file);
        totalMs += ms;
        int count = sections.size();
        long total = totalMs;
        tell(PLRecordStateListener::onRecordStopped);
        tell(l -> l.onSectionIncreased(ms, total, count));
        return true;
    }

    /** Ends a running section, then joins all sections into the record setting's video file. */
    public void concatSections(PLVideoSaveListener listener) {
        endSection();
        if (sections.isEmpty()) {
            main.post(() -> listener.onSaveVideoFailed(ERROR_NO_SECTIONS));
            return;
        }
        String path = record.getVideoFilepath();
        try {
            File out = new File(path);
            write(out, new byte[0], false);
            for (File section : sections) write(out, Files.readAllBytes(section.toPath()), true);
        } catch (IOException e) {
            main.post(() -> listener.onSaveVideoFailed(ERROR_WRITE));
            return;
        }
        // Progress is reported once, as 1, after the join, whereas the SDK reports it as the
        // sections are joined.
        main.post(() -> {
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(path);
        });
    }

    public void switchCamera() {
        if (camera == null) return;
        camera.setCameraId(camera.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
    }

    /**
     * Empty body: with no camera or microphone here there is nothing to reopen, whereas the SDK
     * reopens them on resume.
     */
    public void resume() {}

    /** The camera is let go, so a running section ends. */
    public void pause() { endSection(); }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        sectionStart = -1;
        stateListener = null;
    }

    private void onMaxReached() {
        if (endSection()) tell(PLRecordStateListener::onRecordCompleted);
    }

    private void tell(Consumer<PLRecordStateListener> callback) {
        main.post(() -> {
            if (stateListener != null) callback.accept(stateListener);
        });
    }

    private static void write(File file, byte[] bytes, boolean append) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        Files.write(file.toPath(), bytes, StandardOpenOption.CREATE,
                append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
    }
}
