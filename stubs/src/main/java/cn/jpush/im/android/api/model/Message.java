/* Stand-in for JMessage's Message (IM service): one message of the local IM, as seen by its owner (sender or receiver). */
package cn.jpush.im.android.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static final AtomicInteger IDS = new AtomicInteger();

    private final int id = IDS.incrementAndGet();
    private final long createTime = System.currentTimeMillis();
    private final MessageDirect direct;
    private final String fromID;
    final String targetId; // the other party's user name
    private final MessageContent content;
    volatile MessageStatus status;
    volatile BasicCallback sendCompleteCallback;

    Message(MessageDirect direct, String fromID, String targetId, MessageContent content, MessageStatus status) {
        this.direct = direct;
        this.fromID = fromID;
        this.targetId = targetId;
        this.content = content;
        this.status = status;
    }

    public int getId() { return id; }
    public long getCreateTime() { return createTime; }
    public MessageDirect getDirect() { return direct; }
    public MessageStatus getStatus() { return status; }
    public String getFromID() { return fromID; }
    public MessageContent getContent() { return content; }
    public ContentType getContentType() { return content.getContentType(); }

    public void setOnSendCompleteCallback(BasicCallback callback) { sendCompleteCallback = callback; }

    /**
     * Only the content's extras are written, not its text, file or other fields, so this JSON
     * holds less than the whole-message JSON that JMessage produces.
     */
    public String toJson() {
        try {
            return new JSONObject().put("id", id).put("from_id", fromID).put("target_id", targetId)
                    .put("direct", direct).put("status", status).put("content_type", getContentType())
                    .put("create_time", createTime).put("extras", new JSONObject(content.getExtras())).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
