/*
 * Turns server message payloads into ChatMessage objects and files them into their conversations.
 * parseReceivedMessage and parseSentMessage take the UTF-8 JSON body from a protocol message and
 * set the direction by comparing the sender uid with the logged-in uid. They then call
 * buildMessage to decode, validate and fill defaults, and saveToConversation to find or create the
 * conversation and append the message. buildMessageList does the same for a batch: it resolves one
 * conversation from the first message that builds, counts unread messages and hands the sorted
 * list over in one call. Failures are logged and, where asked, posted through MessageNotifier, and
 * the caller gets null instead of an exception.
 */
package cn.jpush.im.android.utils;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.LoginState;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.chat.ChatMessage;
import cn.jpush.im.android.chat.InternalConversation;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.protocol.pb.message.ReceiveMessage;
import cn.jpush.im.android.protocol.pb.receipt.GroupMemberInfo;
import cn.jpush.im.android.protocol.pb.sync.SendMessage;

import com.google.gson.jpush.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers; the one shared state is the strings table, filled once when the class
 * is initialized.
 */
public final class MessageConverter {
    /**
     * Fixed table of 23 texts; slot 1 is the first argument of every Logger call here, and the
     * other slots supply log messages and event texts.
     */
    private static final String[] strings = strings();

    /**
     * Each pass of the outer loop turns key into a string, interns it and stores it in the slot
     * picked by the idx state machine, until the last slot is filled.
     */
    private static final String[] strings() {
        String[] cStrings = new String[23];
        String key = "";
        int count = 0;
        // idx starts at -1 so the first pass falls to the default branch, which fills slot 0 and
        // moves on to case 0.
        int idx = -1;
        while (true) {
            char[] value = key.toCharArray();
            int length = value.length;
            int i = 0;
            // XOR every character with a rotating five-value key; the first character is always read
            do {
                int xor;
                // Position i mod 5 picks the value; positions 1 and 3 share a value, so five
                // positions use four values.
                switch (i % 5) {
                    case 0:
                        xor = 95;
                        break;
                    case 1:
                    case 3:
                        xor = 50;
                        break;
                    case 2:
                        xor = 110;
                        break;
                    default:
                        xor = 54;
                        break;
                }
                value[i] = (char) (value[i] ^ xor);
                i++;
            } while (i < length);
            // Interning makes equal texts share one String instance.
            String intern = new String(value).intern();
            // After each case count is idx + 1, so case n fills slot n + 1; case 21 fills slot 22,
            // the last of the 23, and returns the table.
            switch (idx) {
                case 0:
                    cStrings[count] = intern;
                    count = 2;
                    key = "";
                    idx = 1;
                    break;
                case 1:
                    cStrings[count] = intern;
                    key = "";
                    count = 3;
                    idx = 2;
                    break;
                case 2:
                    cStrings[count] = intern;
                    count = 4;
                    key = "";
                    idx = 3;
                    break;
                case 3:
                    cStrings[count] = intern;
                    key = "";
                    idx = 4;
                    count = 5;
                    break;
                case 4:
                    cStrings[count] = intern;
                    count = 6;
                    key = "";
                    idx = 5;
                    break;
                case 5:
                    cStrings[count] = intern;
                    count = 7;
                    key = "";
                    idx = 6;
                    break;
                case 6:
                    cStrings[count] = intern;
                    count = 8;
                    key = "";
                    idx = 7;
                    break;
                case 7:
                    cStrings[count] = intern;
                    count = 9;
                    key = "";
                    idx = 8;
                    break;
                case 8:
                    cStrings[count] = intern;
                    key = "";
                    idx = 9;
                    count = 10;
                    break;
                case 9:
                    cStrings[count] = intern;
                    key = "";
                    idx = 10;
                    count = 11;
                    break;
                case 10:
                    cStrings[count] = intern;
                    key = "";
                    count = 12;
                    idx = 11;
                    break;
                case 11:
                    cStrings[count] = intern;
                    key = "";
                    idx = 12;
                    count = 13;
                    break;
                case 12:
                    cStrings[count] = intern;
                    key = "";
                    idx = 13;
                    count = 14;
                    break;
                case 13:
                    cStrings[count] = intern;
                    key = "";
                    idx = 14;
                    count = 15;
                    break;
                case 14:
                    cStrings[count] = intern;
                    key = "";
                    idx = 15;
                    count = 16;
                    break;
                case 15:
                    cStrings[count] = intern;
                    key = "";
                    count = 17;
                    idx = 16;
                    break;
                case 16:
                    cStrings[count] = intern;
                    count = 18;
                    key = "";
                    idx = 17;
                    break;
                case 17:
                    cStrings[count] = intern;
                    key = "";
                    idx = 18;
                    count = 19;
                    break;
                case 18:
                    cStrings[count] = intern;
                    key = "";
                    idx = 19;
                    count = 20;
                    break;
                case 19:
                    cStrings[count] = intern;
                    key = "";
                    count = 21;
                    idx = 20;
                    break;
                case 20:
                    cStrings[count] = intern;
                    key = "";
                    idx = 21;
                    count = 22;
                    break;
                case 21:
                    cStrings[count] = intern;
                    return cStrings;
                default:
                    cStrings[count] = intern;
                    count = 1;
                    idx = 0;
                    key = "";
                    break;
            }
        }
    }

    /**
     * Resolves the conversation from the message's target type, id, app key and name, passing the
     * create time, and returns null when the manager gives none.
     */
    private static InternalConversation getConversation(ChatMessage chatMessage) {
        String targetID = chatMessage.getTargetID();
        String targetName = chatMessage.getTargetName();
        String targetAppKey = chatMessage.getTargetAppKey();
        ConversationType targetType = chatMessage.getTargetType();
        InternalConversation conversation = ConversationManager.getInstance().getOrCreateConversation(targetType, targetID, targetAppKey, targetName, chatMessage.getCreateTime());
        if (conversation == null) {
            return null;
        }
        // The title is overwritten on every call: single chats take the sender's name, group and
        // chatroom chats take the target name.
        if (targetType == ConversationType.single) {
            conversation.setTitle(chatMessage.getFromName());
        } else {
            conversation.setTitle(targetName);
        }
        return conversation;
    }

    /**
     * Returns null for null input or when no conversation can be found or created; otherwise it
     * returns the object that addMessage hands back, not the input.
     */
    private static Message saveToConversation(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return null;
        }
        InternalConversation conversation = getConversation(chatMessage);
        if (conversation == null) {
            Logger.error(strings[1], strings[0]);
            return null;
        }
        // only received, non-custom messages newer than the last read time count as unread
        ChatMessage savedMessage = conversation.addMessage(chatMessage,
                chatMessage.getDirect() == MessageDirect.receive && chatMessage.getContentType() != ContentType.custom
                && chatMessage.getCreateTime() > conversation.getLastReadTime());
        // Attaches the conversation's target details so callers receive them together with the
        // message.
        savedMessage.setTargetInfo(conversation.getTargetInfo());
        return savedMessage;
    }

    /**
     * Rejects a null message or an empty body by posting event 871315 and returning null; building
     * and saving run inside a try block, so any exception is logged and reported the same way and
     * the caller only ever gets a Message or null.
     */
    public static Message parseReceivedMessage(ReceiveMessage receiveMessage, int unreceiptCnt) {
        Message message;
        if (receiveMessage == null) {
            Logger.warn(strings[1], strings[6]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[5], null);
            return null;
        }
        MessageDirect messageDirect;
        // A message whose sender uid equals the logged-in uid is treated as sent, which in
        // buildMessage gives it send_success status and keeps its target fields unchanged.
        if (receiveMessage.getFromUid() == LoginState.getUid()) {
            messageDirect = MessageDirect.send;
        } else {
            messageDirect = MessageDirect.receive;
        }
        String content = receiveMessage.getContent().toStringUtf8();
        if (TextUtils.isEmpty(content)) {
            Logger.warn(strings[1], strings[6]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[5], null);
            return null;
        }
        try {
            Logger.debug(strings[1], strings[2] + content);
            // ctime is passed both as create time and as unreceipt mtime. If buildMessage returns
            // null, saveToConversation also returns null without throwing.
            message = saveToConversation(buildMessage(content, messageDirect, receiveMessage.getCtime(), receiveMessage.getMsgId(), unreceiptCnt, receiveMessage.getCtime(), null, true));
            Logger.debug(strings[1], strings[3] + message);
            return message;
        } catch (Exception e) {
            Logger.exception(strings[1], strings[4] + e.getMessage(), e);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[5], null);
            return null;
        }
    }

    /**
     * Works like parseReceivedMessage, except that the body sits under getContent().getBody() and
     * the notification settings of the record are copied into MessageSendingOptions.
     */
    public static Message parseSentMessage(SendMessage sendMessage, int unreceiptCnt) {
        Message message;
        if (sendMessage == null) {
            Logger.warn(strings[1], strings[6]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[5], null);
            return null;
        }
        MessageDirect messageDirect;
        if (sendMessage.getFromUid() == LoginState.getUid()) {
            messageDirect = MessageDirect.send;
        } else {
            messageDirect = MessageDirect.receive;
        }
        String content = sendMessage.getContent().getBody().toStringUtf8();
        if (TextUtils.isEmpty(content)) {
            Logger.warn(strings[1], strings[6]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[5], null);
            return null;
        }
        try {
            Logger.debug(strings[1], strings[2] + content);
            MessageSendingOptions messageSendingOptions = new MessageSendingOptions();
            // The protocol carries a no-notification flag, so it is inverted to give
            // showNotification.
            messageSendingOptions.setShowNotification(!sendMessage.getOptions().getNoNotification());
            messageSendingOptions.setCustomNotificationEnabled(sendMessage.getContent().getNotification().getEnabled());
            messageSendingOptions.setNotificationTitle(sendMessage.getContent().getNotification().getTitle().toStringUtf8());
            messageSendingOptions.setNotificationText(sendMessage.getContent().getNotification().getText().toStringUtf8());
            messageSendingOptions.setNotificationAtPrefix(sendMessage.getContent().getNotification().getAtPrefix().toStringUtf8());
            // needNotify is true, so rejections inside buildMessage also post their own events.
            message = saveToConversation(buildMessage(content, messageDirect, sendMessage.getCtime(), sendMessage.getMsgId(), unreceiptCnt, sendMessage.getCtime(), messageSendingOptions, true));
            Logger.debug(strings[1], strings[3] + message);
            return message;
        } catch (Exception e) {
            Logger.exception(strings[1], strings[4] + e.getMessage(), e);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[5], null);
            return null;
        }
    }

    /**
     * Decodes the JSON and checks it in a fixed order, stopping at the first failure. Missing
     * fields post 871314, a version other than 1 posts 871313, and a non-numeric group or chatroom
     * id posts 871315. Events are posted only when needNotify is set. Then it fills defaults,
     * applies the server's time and id, parses the content and sets status by direction. Example:
     * version 0 fails the first check, because version <= 0 is tested before version != 1.
     */
    public static ChatMessage buildMessage(String msgJson, MessageDirect direct, long createTime, long serverMsgId, int unreceiptCnt, long unreceiptMtime, MessageSendingOptions options, boolean needNotify) {
        ChatMessage chatMessage = JsonDecoder.fromJson(msgJson, ChatMessage.class);
        if (chatMessage == null) {
            Logger.error(strings[1], strings[21]);
            return null;
        }
        int version = chatMessage.getVersion();
        String targetID = chatMessage.getTargetID();
        String fromID = chatMessage.getFromID();
        String contentTypeName = chatMessage.getContentTypeName();
        JsonElement contentJson = chatMessage.getContentJson();
        // Version must be positive; target id and sender id must be non-empty; content type name
        // and content JSON must be present.
        if (version <= 0 || JsonParser.isEmpty((CharSequence) targetID) || JsonParser.isEmpty((CharSequence) fromID) || contentTypeName == null || contentJson == null) {
            String string = strings[12];
            Logger.warn(strings[1], strings[11] + string + strings[17] + version + strings[13] + targetID + strings[14] + fromID + strings[22] + contentTypeName + strings[16] + contentJson);
            if (needNotify) {
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(871314, string, null);
            }
            return null;
        } else if (1 != chatMessage.getVersion()) {
            String string = strings[10];
            Logger.warn(strings[1], strings[11] + string + strings[17] + chatMessage.getVersion());
            if (needNotify) {
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(871313, string, null);
            }
            return null;
        } else {
            // The parsed number is discarded, and the call only checks that the id is numeric. A
            // null target type fails both comparisons and skips this check.
            if (ConversationType.group == chatMessage.getTargetType() || ConversationType.chatroom == chatMessage.getTargetType()) {
                try {
                    Long.parseLong(targetID);
                } catch (NumberFormatException e2) {
                    String string = strings[5];
                    Logger.warn(strings[1], strings[18]);
                    if (needNotify) {
                        MessageNotifier.getInstance();
                        MessageNotifier.postMessageEvent(871315, string, null);
                    }
                    return null;
                }
            }
            ConversationType targetType = chatMessage.getTargetType();
            String targetAppKey = chatMessage.getTargetAppKey();
            String fromAppKey = chatMessage.getFromAppKey();
            // A missing target type defaults to single and is written back, so later checks and
            // getConversation see single.
            if (targetType == null) {
                Logger.info(strings[1], strings[15]);
                targetType = ConversationType.single;
                chatMessage.setTargetType(targetType);
            }
            // Runs after the default is applied, so a message with no type and no target app key
            // also receives the local app key.
            if (targetType == ConversationType.single && JsonParser.isEmpty((CharSequence) targetAppKey)) {
                chatMessage.setTargetAppKey(JCoreInterface.getAppKey());
            }
            if (JsonParser.isEmpty((CharSequence) fromAppKey)) {
                Logger.info(strings[1], strings[19]);
                chatMessage.setFromAppKey(JCoreInterface.getAppKey());
            }
            // The server's create time and message id override any values decoded from the JSON.
            chatMessage.setCreateTime(createTime);
            chatMessage.setServerMessageId(Long.valueOf(serverMsgId));
            ContentType contentType;
            try {
                // valueOf throws IllegalArgumentException for a name that is not a ContentType
                // constant; such messages become unknown and keep the raw JSON. A null name cannot
                // reach here because the first check rejects it.
                contentType = ContentType.valueOf(contentTypeName);
            } catch (IllegalArgumentException e3) {
                Logger.error(strings[1], strings[20]);
                contentType = ContentType.unknown;
                chatMessage.rawJson = msgJson;
            }
            chatMessage.setContentType(contentType);
            // The original name is kept even when the type fell back to unknown.
            chatMessage.setContentTypeName(contentTypeName);
            chatMessage.setContent(MessageContent.fromJson(contentJson, contentType));
            chatMessage.setDirect(direct);
            chatMessage.setMessageSendingOptions(options);
            // An unreceipt mtime of 0 means none was supplied, so the create time is used; for
            // example, mtime 0 and createTime 1500 store 1500.
            if (direct == MessageDirect.send) {
                chatMessage.setStatus(MessageStatus.send_success);
                chatMessage.setUnreceiptCnt(unreceiptCnt);
                chatMessage.setUnreceiptMtime(0L == unreceiptMtime ? createTime : unreceiptMtime);
            } else {
                // In a received single-chat message the target is replaced by the sender's app
                // key, id and name, so getConversation files it under the sender's conversation.
                if (targetType == ConversationType.single) {
                    chatMessage.setTargetAppKey(chatMessage.getFromAppKey());
                    chatMessage.setTargetID(chatMessage.getFromID());
                    chatMessage.setTargetName(chatMessage.getFromName());
                }
                // Received content that reports needing automatic download is marked receive_fail;
                // null content, or content that does not need download, is marked receive_success.
                chatMessage.setStatus((chatMessage.getContent() == null || !chatMessage.getContent().needAutoDownloadWhenRecv()) ? MessageStatus.receive_success : MessageStatus.receive_fail);
            }
            return chatMessage;
        }
    }

    /**
     * Builds every record into the same conversation, the one resolved from the first message that
     * builds successfully. Returns null when no message builds or no conversation can be resolved.
     * Otherwise it returns what addMessages gives back for the sorted list.
     */
    public static List<ChatMessage> buildMessageList(long offset, List<SendMessage> sendMsgList, Map<Long, GroupMemberInfo> uidMap, Collection<Long> authPolicyAllow, Collection<Long> authPolicyDeny) {
        List arrayList = new ArrayList();
        // The logged-in uid is read once and reused for every record.
        long myUid = LoginState.getUid();
        InternalConversation conversation = null;
        ChatMessage latestMessage = null;
        int unreadCount = 0;
        for (SendMessage sendMessage : sendMsgList) {
            MessageSendingOptions messageSendingOptions = new MessageSendingOptions();
            messageSendingOptions.setShowNotification(!sendMessage.getOptions().getNoNotification());
            messageSendingOptions.setCustomNotificationEnabled(sendMessage.getContent().getNotification().getEnabled());
            messageSendingOptions.setNotificationTitle(sendMessage.getContent().getNotification().getTitle().toStringUtf8());
            messageSendingOptions.setNotificationText(sendMessage.getContent().getNotification().getText().toStringUtf8());
            messageSendingOptions.setNotificationAtPrefix(sendMessage.getContent().getNotification().getAtPrefix().toStringUtf8());
            long mtime;
            int receiptCount;
            String content;
            MessageDirect messageDirect;
            long ctime;
            long msgId;
            // For its own messages it looks up receipt data by message id in uidMap. A missing
            // entry gives count 0 and mtime 0, and buildMessage then replaces that mtime with the
            // create time.
            if (sendMessage.getFromUid() == myUid) {
                GroupMemberInfo groupMemberInfo = uidMap.get(sendMessage.getMsgId());
                if (groupMemberInfo != null) {
                    receiptCount = groupMemberInfo.getUnreceiptCount();
                    mtime = groupMemberInfo.getMtime();
                    Logger.debug(strings[1], strings[8] + receiptCount + strings[7] + mtime);
                } else {
                    mtime = 0L;
                    receiptCount = 0;
                }
                content = sendMessage.getContent().getBody().toStringUtf8();
                messageDirect = MessageDirect.send;
                ctime = sendMessage.getCtime();
                msgId = sendMessage.getMsgId();
            } else {
                content = sendMessage.getContent().getBody().toStringUtf8();
                messageDirect = MessageDirect.receive;
                ctime = sendMessage.getCtime();
                msgId = sendMessage.getMsgId();
                receiptCount = 0;
                mtime = 0L;
            }
            // A record that fails to build posts its own event and is skipped, so the rest of the
            // batch still goes through.
            ChatMessage message = buildMessage(content, messageDirect, ctime, msgId, receiptCount, mtime, messageSendingOptions, true);
            if (message != null) {
                arrayList.add(message);
                // Only the first successful message resolves the conversation; later messages
                // reuse it even if their targets differ.
                if (conversation == null) {
                    conversation = getConversation(message);
                }
                if (conversation != null) {
                    // Same unread rule as saveToConversation, plus the server id must be in
                    // authPolicyAllow. Example: a received text message newer than the last read
                    // time whose id is absent from authPolicyAllow is not counted.
                    if (message.getDirect() == MessageDirect.receive && ContentType.custom != message.getContentType() && message.getCreateTime() > conversation.getLastReadTime() && authPolicyAllow.contains(message.getServerMessageId())) {
                        unreadCount++;
                    }
                    message.setTargetInfo(conversation.getTargetInfo());
                }
                // Keeps the message with the greatest create time; because the comparison is
                // strict, a tie keeps the one seen first.
                if (latestMessage == null || message.getCreateTime() > latestMessage.getCreateTime()) {
                    latestMessage = message;
                }
            }
        }
        // The empty-list check comes first, so a batch where nothing built logs its own message
        // before the missing-conversation case is considered.
        if (arrayList.isEmpty()) {
            Logger.error(strings[1], strings[9]);
            return null;
        } else if (conversation == null) {
            Logger.error(strings[1], strings[0]);
            return null;
        } else {
            // Sorting happens before the handover; latestMessage and unreadCount were computed
            // during the loop, so they do not depend on this order.
            Collections.sort(arrayList, new Comparators.MessageComparator());
            return conversation.addMessages(offset, arrayList, authPolicyAllow, authPolicyDeny, latestMessage, unreadCount);
        }
    }
}
