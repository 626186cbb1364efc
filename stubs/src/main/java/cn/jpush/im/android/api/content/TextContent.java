/* Stand-in for JMessage's TextContent (IM service): a text message's content. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        super(ContentType.text);
        this.text = text == null ? "" : text;
    }

    public String getText() { return text; }
}
