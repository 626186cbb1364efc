/* Stand-in for JMessage's VoiceContent (IM service): a voice clip (local file) and its length in seconds. */
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class VoiceContent extends MediaContent {
    private final int duration;

    public VoiceContent(File voice, int duration) {
        super(ContentType.voice, voice);
        this.duration = duration;
    }

    public int getDuration() { return duration; }

    /**
     * Ignores message; answers from the local file, where JMessage downloads it.
     */
    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        answerFromLocalFile(callback);
    }
}
