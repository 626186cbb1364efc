/* Stand-in for JMessage's MessageContent (IM service): base of message contents, with the string extras a message carries. */
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    private final ContentType contentType;
    private Map<String, String> extras = new HashMap<>();

    protected MessageContent(ContentType contentType) { this.contentType = contentType; }

    public ContentType getContentType() { return contentType; }

    public Map<String, String> getExtras() { return extras; }

    public void setExtras(Map<String, String> map) {
        extras = map == null ? new HashMap<String, String>() : new HashMap<>(map);
    }

    public Map<String, String> getStringExtras() { return extras; }
}
