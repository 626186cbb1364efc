/*
 * Acts as a conversation whose unread counters, totals, titles, aliases, flags and retraction are
 * not supported: those overrides log a warning and return 0, false or nothing. Most other
 * overrides first check FeatureSwitch.isEnabled with a key from the strings table and return false
 * or null when it is off. When it is on, they change fields on the given ChatMessage in memory.
 * updateReceipts and markReceived touch only the conversation's latest message. saveMessage hands
 * newer messages to ConversationManager as the last message. getTargetInfo builds a cached
 * placeholder and starts a room-info fetch that clears the cache.
 */
package cn.jpush.im.android.chat;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.network.protocol.receipt.ReceiptInfo;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;
import cn.jpush.im.android.utils.FeatureSwitch;
import cn.jpush.im.android.utils.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class ChatConversation extends Conversation2 {
    static final String TAG = "";
    /**
     * Holds 29 texts filled by the static initializer. Each index is used either as a log message
     * or as a FeatureSwitch key, and some keys are shared: index 2 gates all three
     * updateMessageExtra overloads.
     */
    private static final String[] strings;

    /**
     * Unread counting is not kept for this conversation type, so this reports 0 whatever has
     * arrived, and the two unread setters below only log and report false.
     */
    @Override
    public int getUnReadMsgCnt() {
        Logger.warn(TAG, strings[8]);
        return 0;
    }

    @Override
    public synchronized boolean setUnReadMessageCnt(int count) {
        Logger.warn(TAG, strings[11]);
        return false;
    }

    @Override
    public synchronized boolean resetUnreadCount() {
        Logger.warn(TAG, strings[27]);
        return false;
    }

    /**
     * Returns an already completed Task holding 0 for any start and end, so callers that chain on
     * it still run.
     */
    @Override
    public final Task<Long> getMessageCountRange(long start, long end) {
        Logger.warn(TAG, strings[9]);
        return Task.forResult(Long.valueOf(0L));
    }

    /**
     * When the feature is off this returns null rather than a Task, so callers must check for null
     * before chaining. When it is on, the returned Task is completed with null.
     */
    @Override
    public final Task<Void> updateReceipts(Collection<ReceiptInfo> collection) {
        if (!FeatureSwitch.isEnabled(strings[21], null)) {
            return null;
        }
        // getLatestMessage is read again for each receipt. A receipt changes state only when its
        // id equals the latest message's server id, and receipts for older messages are ignored.
        // Example: with receipts for ids 7 and 9 and a latest id of 9, only the counts from the
        // receipt for 9 are written.
        for (ReceiptInfo receipt : collection) {
            ChatMessage cMessage = (ChatMessage) getLatestMessage();
            if (cMessage != null && receipt.getMessageId() == cMessage.getServerMessageId()) {
                cMessage.setUnreceiptCnt(receipt.getUnreceiptCount());
                cMessage.setUnreceiptMtime(receipt.getUnreceiptMtime());
            }
        }
        return Task.forResult(null);
    }

    /**
     * Logs a warning and returns without calling basicCallback, so no success or failure result is
     * delivered.
     */
    @Override
    public void retractMessage(Message message, BasicCallback basicCallback) {
        Logger.warn(TAG, strings[16]);
    }

    /**
     * The message is returned whether or not it becomes the last message. Because of >=, a message
     * with the same create time as the current last one still replaces it. Example: with a last
     * date of 1000, a message created at 1000 updates the last message, while one created at 999
     * does not.
     */
    @Override
    protected final Message saveMessage(ChatMessage cMessage) {
        if (cMessage.getCreateTime() >= getLastMsgDate()) {
            ConversationManager.getInstance().updateLastMessage(type, targetId, appKey, cMessage);
        }
        return cMessage;
    }

    @Override
    public final void setTargetAlias(String alias) {
        Logger.warn(TAG, strings[10]);
    }

    /**
     * Returns the stored title. setTitle below ignores its argument, so this value can only change
     * through the superclass.
     */
    @Override
    protected final String getTitle() {
        return title;
    }

    @Override
    public final void setTitle(String title) {
        Logger.warn(TAG, strings[23]);
    }

    @Override
    protected final boolean setFlag(int flag) {
        Logger.warn(TAG, strings[20]);
        return false;
    }

    /**
     * The count is accepted only when mtime is strictly newer than the stored one, so stale or
     * repeated updates are dropped. Example: with a stored mtime of 500, a call with mtime 600
     * writes the count and returns true, and a second call with 600 returns false. A Message that
     * is not a ChatMessage throws ClassCastException at the cast.
     */
    @Override
    public final boolean updateUnreceiptCount(Message message, int count, long mtime) {
        if (!FeatureSwitch.isEnabled(strings[0], null)) {
            return false;
        }
        ChatMessage cMessage = (ChatMessage) message;
        if (mtime > cMessage.getUnreceiptMtime()) {
            cMessage.setUnreceiptCnt(count);
            cMessage.setUnreceiptMtime(mtime);
            return true;
        }
        return false;
    }

    /**
     * All three updateMessageExtra overloads follow the same pattern: feature gate, then a null
     * check on message, content, key and value that logs all three and returns false, then a write
     * into the content's extras. They differ only in which typed setter is called.
     */
    @Override
    public boolean updateMessageExtra(Message message, String key, String value) {
        if (!FeatureSwitch.isEnabled(strings[2], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(
                    TAG, (new StringBuilder())
                            .append(strings[3])
                            .append(message)
                            .append(strings[1])
                            .append(key)
                            .append(strings[4])
                            .append(value)
                            .toString()
            );
            return false;
        } else {
            ((ChatMessage) message).getContent().setStringExtra(key, value);
            return true;
        }
    }

    /**
     * Number variant: the number is stored with setNumberExtra. A null number is rejected by the
     * same check as a null key.
     */
    @Override
    public boolean updateMessageExtra(Message message, String key, Number number) {
        if (!FeatureSwitch.isEnabled(strings[2], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || number == null) {
            Logger.error(
                    TAG, (new StringBuilder())
                            .append(strings[3])
                            .append(message)
                            .append(strings[1])
                            .append(key)
                            .append(strings[4])
                            .append(number)
                            .toString()
            );
            return false;
        } else {
            ((ChatMessage) message).getContent().setNumberExtra(key, number);
            return true;
        }
    }

    /**
     * Boolean variant: the boxed value is null-checked before setBooleanExtra, so a null Boolean
     * is logged and rejected.
     */
    @Override
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (!FeatureSwitch.isEnabled(strings[2], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(
                    TAG, (new StringBuilder())
                            .append(strings[3])
                            .append(message)
                            .append(strings[1])
                            .append(key)
                            .append(strings[4])
                            .append(value)
                            .toString()
            );
            return false;
        } else {
            ((ChatMessage) message).getContent().setBooleanExtra(key, value);
            return true;
        }
    }

    /**
     * The whole map goes to setExtras in one call. Only a null map is rejected, so an empty map is
     * passed through.
     */
    @Override
    public boolean updateMessageExtras(Message message, Map<String, String> map) {
        if (!FeatureSwitch.isEnabled(strings[6], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || map == null) {
            Logger.error(TAG, (new StringBuilder())
                    .append(strings[5])
                    .append(message)
                    .append(strings[7])
                    .append(map)
                    .toString());
            return false;
        } else {
            ((ChatMessage) message).getContent().setExtras(map);
            return true;
        }
    }

    /**
     * There is no null check here, so a null message fails at the cast call. Changing the create
     * time also changes the outcome of the comparison in saveMessage for this message.
     */
    @Override
    public final boolean updateMessageTime(Message message, long time) {
        if (!FeatureSwitch.isEnabled(strings[26], null)) {
            return false;
        } else {
            ((ChatMessage) message).setCreateTime(time);
            return true;
        }
    }

    /**
     * Returns true whenever the feature is on, even when no id matched. Only the latest message
     * can be marked, and each id is compared through equals against its server id.
     */
    @Override
    public final boolean markReceived(Collection<Long> collection) {
        if (!FeatureSwitch.isEnabled(strings[28], null)) {
            return false;
        }
        for (Long serverMessageId : collection) {
            ChatMessage cMessage = (ChatMessage) getLatestMessage();
            if (cMessage != null && serverMessageId.equals(cMessage.getServerMessageId())) {
                cMessage.setReceiptState(1);
            }
        }
        return true;
    }

    /**
     * Rejects a null message and any id that is zero or negative. Example: 0 is logged and returns
     * false, while 42 is stored. The comparison unboxes serverMessageId, so callers must not pass
     * a null id.
     */
    @Override
    public final boolean setMessageId(Message message, Long serverMessageId) {
        if (!FeatureSwitch.isEnabled(strings[17], null)) {
            return false;
        }
        if (message == null || 0 >= serverMessageId) {
            Logger.error(TAG, (new StringBuilder())
                    .append(strings[19])
                    .append(message)
                    .append(strings[18])
                    .append(serverMessageId)
                    .toString());
            return false;
        } else {
            ((ChatMessage) message).setServerMessageId(serverMessageId);
            return true;
        }
    }

    /**
     * Both arguments must be non-null; otherwise the pair is logged and false is returned without
     * touching the message.
     */
    @Override
    public final boolean setMessageStatus(Message message, MessageStatus messageStatus) {
        if (!FeatureSwitch.isEnabled(strings[25], null)) {
            return false;
        }
        if (message == null || messageStatus == null) {
            Logger.error(
                    TAG, (new StringBuilder())
                            .append(strings[19])
                            .append(message)
                            .append(strings[24])
                            .append(messageStatus)
                            .toString()
            );
            return false;
        } else {
            ((ChatMessage) message).setStatus(messageStatus);
            return true;
        }
    }

    /**
     * The content type and its name are both taken from the new content before the content itself
     * is stored, so the three fields describe the same content. The name is the enum constant's
     * toString.
     */
    @Override
    public final boolean setMessageContent(Message message, MessageContent messageContent) {
        if (!FeatureSwitch.isEnabled(strings[13], null)) {
            return false;
        }
        if (message == null || messageContent == null) {
            Logger.error(
                    TAG, (new StringBuilder())
                            .append(strings[14])
                            .append(message)
                            .append(strings[15])
                            .append(messageContent)
                            .toString()
            );
            return false;
        } else {
            ChatMessage cmessage = (ChatMessage) message;
            cmessage.setContentType(messageContent.getContentType());
            cmessage.setContentTypeName(messageContent.getContentType().toString());
            cmessage.setContent(messageContent);
            return true;
        }
    }

    /**
     * Reports 0 regardless of how many messages were saved through saveMessage.
     */
    @Override
    public final synchronized int getMessageTotal() {
        Logger.warn(TAG, strings[22]);
        return 0;
    }

    /**
     * Returns null when the feature is off.
     */
    @Override
    public Object getTargetInfo() {
        if (!FeatureSwitch.isEnabled(strings[12], null)) {
            return null;
        }
        // Lazy cache: on the first call a ChatTargetInfo is built from targetId parsed as a long,
        // so a non-numeric targetId throws NumberFormatException. The name is set only when title
        // differs from targetId, and this placeholder is returned at once while the room-info task
        // runs.
        if (targetInfo == null) {
            ChatTargetInfo cinfo = new ChatTargetInfo(Long.parseLong(targetId));
            if (!targetId.equals(title)) {
                cinfo.setName(title);
            }
            targetInfo = cinfo;
            // Requests info for this one room id. The callback clears targetInfo whatever the
            // response code, so the next call builds the placeholder again instead of keeping the
            // current one.
            new GetChatRoomInfoTask(
                    Collections.singleton(Long.parseLong(targetId)), new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            // drop the placeholder so the fetched room info is used next time
                            targetInfo = null;
                        }
                    },
                    false
            ).execute();
        }
        return targetInfo;
    }

    // decodes the obfuscated string table
    static {
        // Builds the 29 entries one at a time: i1 selects the next branch of the switch below and
        // i2 is the slot being filled.
        String[] values = new String[29];
        int i = 0;
        String s = "";
        int i1 = -1;
        int i2 = 0;
        boolean z;
    L1:
        do {
            // The current source text is copied into a char array and changed in place, one
            // position at a time.
            char[] chars = s.toCharArray();
            int length = chars.length;
            if (length <= 1) {
                z = true;
                i = 0;
            } else {
                z = false;
                i = 0;
            }
            for (;;) {
                if (z) {
                    int i3 = i;
                    for (;;) {
                        int key;
                        // The XOR key cycles through five constants by position mod 5. Positions
                        // 0, 5, 10 and so on use the first constant, positions 1, 6 and so on the
                        // second, and so on.
                        switch (i3 % 5) {
                            case 0:
                                key = 44;
                                break;
                            case 1:
                                key = 116;
                                break;
                            case 2:
                                key = 108;
                                break;
                            case 3:
                                key = 117;
                                break;
                            default:
                                key = 56;
                                break;
                        }
                        chars[i] = (char) (chars[i] ^ key);
                        i3++;
                        if (length != 0) {
                            break;
                        }
                        i = length;
                    }
                    i = i3;
                    z = false;
                } else {
                    // The outer loop ends once the position has passed the last char, after which
                    // the array is turned into a String.
                    if (length <= i) {
                        break;
                    }
                    z = true;
                }
            }
            // The transformed text is interned, so equal entries share one String instance.
            String s2 = new String(chars).intern();
            // i1 starts at -1, so the default branch fills slot 0. Each branch stores the text,
            // moves i2 to the next slot and i1 to the next branch. Branch 27 fills slot 28 and
            // leaves the loop.
            switch (i1) {
                default:
                    values[i2] = s2;
                    i2 = 1;
                    s = "";
                    i1 = 0;
                    break;
                case 0:
                    values[i2] = s2;
                    i2 = 2;
                    s = "";
                    i1 = 1;
                    break;
                case 1:
                    values[i2] = s2;
                    i2 = 3;
                    s = "";
                    i1 = 2;
                    break;
                case 2:
                    values[i2] = s2;
                    i2 = 4;
                    s = "";
                    i1 = 3;
                    break;
                case 3:
                    values[i2] = s2;
                    s = "";
                    i1 = 4;
                    i2 = 5;
                    break;
                case 4:
                    values[i2] = s2;
                    i2 = 6;
                    s = "";
                    i1 = 5;
                    break;
                case 5:
                    values[i2] = s2;
                    i2 = 7;
                    s = "";
                    i1 = 6;
                    break;
                case 6:
                    values[i2] = s2;
                    i2 = 8;
                    s = "";
                    i1 = 7;
                    break;
                case 7:
                    values[i2] = s2;
                    i2 = 9;
                    s = "";
                    i1 = 8;
                    break;
                case 8:
                    values[i2] = s2;
                    i2 = 10;
                    s = "";
                    i1 = 9;
                    break;
                case 9:
                    values[i2] = s2;
                    i2 = 11;
                    s = "";
                    i1 = 10;
                    break;
                case 10:
                    values[i2] = s2;
                    i2 = 12;
                    s = "";
                    i1 = 11;
                    break;
                case 11:
                    values[i2] = s2;
                    i2 = 13;
                    s = "";
                    i1 = 12;
                    break;
                case 12:
                    values[i2] = s2;
                    i2 = 14;
                    s = "";
                    i1 = 13;
                    break;
                case 13:
                    values[i2] = s2;
                    i2 = 15;
                    s = "";
                    i1 = 14;
                    break;
                case 14:
                    values[i2] = s2;
                    s = "";
                    i2 = 16;
                    i1 = 15;
                    break;
                case 15:
                    values[i2] = s2;
                    s = "";
                    i2 = 17;
                    i1 = 16;
                    break;
                case 16:
                    values[i2] = s2;
                    s = "";
                    i2 = 18;
                    i1 = 17;
                    break;
                case 17:
                    values[i2] = s2;
                    s = "";
                    i2 = 19;
                    i1 = 18;
                    break;
                case 18:
                    values[i2] = s2;
                    s = "";
                    i2 = 20;
                    i1 = 19;
                    break;
                case 19:
                    values[i2] = s2;
                    s = "";
                    i2 = 21;
                    i1 = 20;
                    break;
                case 20:
                    values[i2] = s2;
                    s = "";
                    i2 = 22;
                    i1 = 21;
                    break;
                case 21:
                    values[i2] = s2;
                    s = "";
                    i2 = 23;
                    i1 = 22;
                    break;
                case 22:
                    values[i2] = s2;
                    s = "";
                    i2 = 24;
                    i1 = 23;
                    break;
                case 23:
                    values[i2] = s2;
                    s = "";
                    i2 = 25;
                    i1 = 24;
                    break;
                case 24:
                    values[i2] = s2;
                    s = "";
                    i2 = 26;
                    i1 = 25;
                    break;
                case 25:
                    values[i2] = s2;
                    s = "";
                    i2 = 27;
                    i1 = 26;
                    break;
                case 26:
                    values[i2] = s2;
                    s = "";
                    i2 = 28;
                    i1 = 27;
                    break;
                case 27:
                    values[i2] = s2;
                    break L1;
            }
        } while (true);
        // The table is published only after every slot from 0 to 28 has been written.
        strings = values;
    }
}
