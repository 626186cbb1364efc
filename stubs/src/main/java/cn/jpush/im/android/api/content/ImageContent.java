/* Stand-in for JMessage's ImageContent (IM service): an image message's content, the picture being a local file. */
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends MediaContent {
    public ImageContent(File image) { super(ContentType.image, image); }

    /**
     * Ignores message; answers locally, where JMessage downloads it.
     */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        answerFromLocalFile(callback);
    }
}
