/* Stand-in for JMessage's CustomContent (IM service): an app-defined message made of string values (the app's gifts). */
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {
    private final Map<String, String> values = new HashMap<>();

    public CustomContent(Map<String, String> values) {
        super(ContentType.custom);
        if (values != null) this.values.putAll(values);
    }

    public String getStringValue(String key) { return values.get(key); }
}
