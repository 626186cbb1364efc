/* Stand-in for JMessage's FileContent (IM service): a file message's content (the app sends videos this way), the file being local. */
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class FileContent extends MediaContent {
    private final String fileName;

    public FileContent(File file, String fileName) {
        super(ContentType.file, file);
        this.fileName = fileName != null ? fileName : file == null ? "" : file.getName();
    }

    /**
     * Ignores message; answers from the local file, where JMessage downloads it.
     */
    public void downloadFile(Message message, DownloadCompletionCallback callback) {
        answerFromLocalFile(callback);
    }
}
