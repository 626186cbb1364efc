/* Stand-in for JMessage's single Conversation (IM service): one user's chat with another user in the local IM, with its messages and unread count. */
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.exceptions.JMFileSizeExceedException;

public class Conversation {
    final String owner;
    final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unread;
    private final long createTime = System.currentTimeMillis();
    volatile long touched; // store-wide order of the last change, breaks ties between equal times

    Conversation(String owner, String targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    /** Gets or creates the current user's conversation with userName; null when not logged in or no name. */
    public static Conversation createSingleConversation(String userName) {
        return LocalIMStore.conversation(LocalIMStore.currentUser(), userName, true);
    }

    public Message createSendTextMessage(String text) { return addSend(new TextContent(text)); }

    public Message createSendImageMessage(File image) { return addSend(new ImageContent(image)); }

    public Message createSendVoiceMessage(File voice, int duration) { return addSend(new VoiceContent(voice, duration)); }

    /**
     * Neither declared exception is ever thrown here: a missing file only shows up later, as
     * ERR_FILE_MISSING when the message is sent, unlike JMessage, which throws
     * FileNotFoundException when the message is created.
     */
    public Message createSendFileMessage(File file, String fileName) throws FileNotFoundException, JMFileSizeExceedException {
        return addSend(new FileContent(file, fileName));
    }

    public Message createLocationMessage(double latitude, double longitude, int scale, String address) {
        return addSend(new LocationContent(latitude, longitude, scale, address));
    }

    public Message createSendCustomMessage(Map<String, String> values) { return addSend(new CustomContent(values)); }

    private Message addSend(MessageContent content) {
        Message message = new Message(MessageDirect.send, owner, targetId, content, MessageStatus.created);
        add(message);
        return message;
    }

    void add(Message message) {
        long t = LocalIMStore.tick(); // taken outside this lock: the store locks in the other order
        synchronized (this) {
            messages.add(message);
            touched = t;
        }
    }

    synchronized void bumpUnread() { unread++; }

    public boolean updateMessageExtras(Message message, Map<String, String> map) {
        if (message == null || map == null) return false;
        message.getContent().getExtras().putAll(map);
        return true;
    }

    public synchronized List<Message> getAllMessage() { return new ArrayList<>(messages); }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getLatestText() {
        Message latest = getLatestMessage();
        if (latest == null) return "";
        switch (latest.getContentType()) {
            case text: return ((TextContent) latest.getContent()).getText();
            case image: return "[图片]";
            case voice: return "[语音]";
            case file: return "[文件]";
            case location: return "[位置]";
            default: return "[消息]";
        }
    }

    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? createTime : latest.getCreateTime();
    }

    public synchronized int getUnReadMsgCnt() { return unread; }

    public synchronized boolean setUnReadMessageCnt(int count) {
        unread = Math.max(0, count);
        return true;
    }
}
