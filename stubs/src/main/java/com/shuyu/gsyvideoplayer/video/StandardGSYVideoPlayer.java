/* Stand-in for GSYVideoPlayer's standard player view (video decoder and renderer): keeps the source and play state, decodes and draws nothing. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends View {
    private final Handler main = new Handler(Looper.getMainLooper());
    private StandardVideoAllCallBack callBack;
    private String url;
    private String title = "";
    private boolean looping;
    private boolean playing;
    private boolean pausedByHost;

    public StandardGSYVideoPlayer(Context context) { super(context); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Takes the source; false when there is none. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas the library caches the stream while playing when
        // it is true.
        if (url == null || url.isEmpty()) return false;
        release();
        this.url = url;
        this.title = title == null ? "" : title;
        return true;
    }

    public boolean isLooping() { return looping; }

    /**
     * Stored only; since nothing plays to an end here, no loop restart or onAutoComplete ever
     * happens.
     */
    public void setLooping(boolean looping) { this.looping = looping; }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) { this.callBack = callBack; }

    /** Opens the source on the main looper: a local file must be readable, a network address is taken as is. */
    public void startPlayLogic() {
        if (url == null) return;
        String source = url;
        main.post(() -> {
            playing = readable(source);
            if (callBack == null) return;
            if (playing) callBack.onPrepared(source, title, this);
            else callBack.onPlayError(source, title, this);
        });
    }

    public void onVideoPause() {
        if (playing) {
            playing = false;
            pausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (pausedByHost) {
            pausedByHost = false;
            playing = true;
        }
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        playing = false;
        pausedByHost = false;
    }

    private static boolean readable(String source) {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null) return new File(source).canRead();
        if ("file".equals(scheme)) return uri.getPath() != null && new File(uri.getPath()).canRead();
        return true;
    }
}
