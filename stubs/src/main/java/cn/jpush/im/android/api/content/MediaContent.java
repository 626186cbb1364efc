/* Stand-in for JMessage's MediaContent (IM service): content backed by a local file; "downloads" answer from that file on the main looper. */
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.LocalIMStore;

public abstract class MediaContent extends MessageContent {
    private final String localPath;

    protected MediaContent(ContentType type, File file) {
        super(type);
        localPath = file == null ? null : file.getAbsolutePath();
    }

    public String getLocalPath() { return localPath; }

    // Never answers inside the call: the callers bind views from the result.
    protected void answerFromLocalFile(final DownloadCompletionCallback callback) {
        if (callback == null) return;
        LocalIMStore.runOnMain(new Runnable() {
            @Override public void run() {
                File file = localPath == null ? null : new File(localPath);
                if (file != null && file.isFile()) callback.onComplete(0, "Success", file);
                else callback.onComplete(LocalIMStore.ERR_FILE_MISSING, "file not found: " + localPath, null);
            }
        });
    }
}
