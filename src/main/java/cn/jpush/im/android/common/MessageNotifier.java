/*
 * Turns incoming message packets into ChatMessage objects, fetches their media where that applies,
 * then updates conversations, posts bus events and raises system notifications. Single packets
 * enter through onMessageReceived, batches through receiveGroupMessages, and scheduled packets
 * through handleIncoming. Each is passed to tryAutoDownload, whose DownloadCallback later calls
 * dispatchMessage, or to dispatchMessage directly. dispatchMessage holds messages in pendingQueue
 * until start2 sets the shared started flag and drains the queue, and shutdown clears the flag
 * again. processMessage fetches missing user or group data, records the latest message and calls
 * showNotification, which applies the display rules, the five-second sound throttle and one
 * notification id per conversation.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.LoginState;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chat.ChatMessage;
import cn.jpush.im.android.chat.Conversation2;
import cn.jpush.im.android.chat.GroupInfo2;
import cn.jpush.im.android.chat.UserInfo2;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.database.GroupDataCache;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.protocol.proto.GroupProtos;
import cn.jpush.im.android.protocol.proto.MessageProtos;
import cn.jpush.im.android.protocol.proto.UserProtos;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;
import cn.jpush.im.android.utils.FeatureSwitch;
import cn.jpush.im.android.utils.Logger;
import cn.jpush.im.android.utils.MessageConverter;
import cn.jpush.im.android.utils.download.MediaDownloader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single process-wide instance, reached through getInstance, which reads UnreadCounter.context, so
 * that context must be set before the first call.
 */
public final class MessageNotifier {
    /**
     * Indexed table of log tags, log text, feature keys, format strings and intent extra keys;
     * index 0 is the log tag passed to every Logger call in the outer class.
     */
    private static final String[] STRINGS;
    /**
     * False until start2 runs and false again after shutdown; while false, dispatchMessage queues
     * messages instead of processing them.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static MessageNotifier instance;
    private NotificationManager notificationManager;
    /**
     * Time in milliseconds of the last notification allowed to sound, vibrate or light; starting
     * at 0 lets the first notification use the full mode.
     */
    private long lastNotifyTime = 0;
    /**
     * Holds PendingMessage entries made before start2; start2's background thread drains it and
     * shutdown clears it.
     */
    private MessageQueue pendingQueue;
    /**
     * Read once in the constructor; its icon is used as both the small and the large icon of every
     * notification.
     */
    private ApplicationInfo appInfo;

    // Decodes the obfuscated string table
    static {
        String[] decoded = new String[53];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decoding;
            if (length <= 1) {
                pos = 0;
                decoding = 1;
            } else {
                pos = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 76;
                                break;
                            case 1:
                                key = 3;
                                break;
                            case 2:
                                key = 118;
                                break;
                            case 3:
                                key = 127;
                                break;
                            default:
                                key = 63;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0: decoded[index] = value; index = 2; encoded = ""; state = 1; break;
                        case 1: decoded[index] = value; index = 3; encoded = ""; state = 2; break;
                        case 2: decoded[index] = value; index = 4; encoded = ""; state = 3; break;
                        case 3: decoded[index] = value; index = 5; encoded = ""; state = 4; break;
                        case 4: decoded[index] = value; index = 6; encoded = ""; state = 5; break;
                        case 5: decoded[index] = value; index = 7; encoded = ""; state = 6; break;
                        case 6: decoded[index] = value; index = 8; encoded = ""; state = 7; break;
                        case 7: decoded[index] = value; index = 9; encoded = ""; state = 8; break;
                        case 8: decoded[index] = value; index = 10; encoded = ""; state = 9; break;
                        case 9: decoded[index] = value; index = 11; encoded = ""; state = 10; break;
                        case 10: decoded[index] = value; index = 12; encoded = ""; state = 11; break;
                        case 11: decoded[index] = value; index = 13; encoded = ""; state = 12; break;
                        case 12: decoded[index] = value; index = 14; encoded = ""; state = 13; break;
                        case 13: decoded[index] = value; index = 15; encoded = ""; state = 14; break;
                        case 14: decoded[index] = value; index = 16; encoded = ""; state = 15; break;
                        case 15: decoded[index] = value; index = 17; encoded = ""; state = 16; break;
                        case 16: decoded[index] = value; index = 18; encoded = ""; state = 17; break;
                        case 17: decoded[index] = value; index = 19; encoded = ""; state = 18; break;
                        case 18: decoded[index] = value; index = 20; encoded = ""; state = 19; break;
                        case 19: decoded[index] = value; index = 21; encoded = ""; state = 20; break;
                        case 20: decoded[index] = value; index = 22; encoded = ""; state = 21; break;
                        case 21: decoded[index] = value; index = 23; encoded = ""; state = 22; break;
                        case 22: decoded[index] = value; index = 24; encoded = ""; state = 23; break;
                        case 23: decoded[index] = value; index = 25; encoded = ""; state = 24; break;
                        case 24: decoded[index] = value; index = 26; encoded = ""; state = 25; break;
                        case 25: decoded[index] = value; index = 27; encoded = ""; state = 26; break;
                        case 26: decoded[index] = value; index = 28; encoded = ""; state = 27; break;
                        case 27: decoded[index] = value; index = 29; encoded = ""; state = 28; break;
                        case 28: decoded[index] = value; index = 30; encoded = ""; state = 29; break;
                        case 29: decoded[index] = value; index = 31; encoded = ""; state = 30; break;
                        case 30: decoded[index] = value; index = 32; encoded = ""; state = 31; break;
                        case 31: decoded[index] = value; index = 33; encoded = ""; state = 32; break;
                        case 32: decoded[index] = value; index = 34; encoded = ""; state = 33; break;
                        case 33: decoded[index] = value; index = 35; encoded = ""; state = 34; break;
                        case 34: decoded[index] = value; index = 36; encoded = ""; state = 35; break;
                        case 35: decoded[index] = value; index = 37; encoded = ""; state = 36; break;
                        case 36: decoded[index] = value; index = 38; encoded = ""; state = 37; break;
                        case 37: decoded[index] = value; index = 39; encoded = ""; state = 38; break;
                        case 38: decoded[index] = value; index = 40; encoded = ""; state = 39; break;
                        case 39: decoded[index] = value; index = 41; encoded = ""; state = 40; break;
                        case 40: decoded[index] = value; index = 42; encoded = ""; state = 41; break;
                        case 41: decoded[index] = value; index = 43; encoded = ""; state = 42; break;
                        case 42: decoded[index] = value; index = 44; encoded = ""; state = 43; break;
                        case 43: decoded[index] = value; index = 45; encoded = ""; state = 44; break;
                        case 44: decoded[index] = value; index = 46; encoded = ""; state = 45; break;
                        case 45: decoded[index] = value; index = 47; encoded = ""; state = 46; break;
                        case 46: decoded[index] = value; index = 48; encoded = ""; state = 47; break;
                        case 47: decoded[index] = value; index = 49; encoded = ""; state = 48; break;
                        case 48: decoded[index] = value; index = 50; encoded = ""; state = 49; break;
                        case 49: decoded[index] = value; index = 51; encoded = ""; state = 50; break;
                        case 50: decoded[index] = value; index = 52; encoded = ""; state = 51; break;
                        case 51:
                            decoded[index] = value;
                            STRINGS = decoded;
                            break outer;
                        default: decoded[index] = value; index = 1; encoded = ""; state = 0; break;
                    }
                    break;
                }
                decoding = 1;
            }
        }
    }

    /**
     * Needs UnreadCounter.context to be set. The system-service name and the reflective class and
     * method names all come from STRINGS.
     */
    private MessageNotifier() {
        pendingQueue = new MessageQueue();
        notificationManager = (NotificationManager) UnreadCounter.context.getSystemService(STRINGS[12]);

        String id = STRINGS[10];
        String name = STRINGS[10];
        // On API 26 and above, builds an object through a (String, CharSequence, int) constructor
        // with default importance and registers it on the notification manager. The id STRINGS[10]
        // is passed again to the notification builder in showNotification. A reflection failure is
        // only printed, and construction carries on.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            try {
                // Reflective setup, only on API 26+
                Class<?> cls = Class.forName(STRINGS[11]);
                Object created = cls.getConstructor(String.class, CharSequence.class, int.class).newInstance(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.getClass().getMethod(STRINGS[9], cls).invoke(notificationManager, created);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        appInfo = UnreadCounter.context.getApplicationInfo();
    }

    /**
     * Returns null without parsing when the feature switch is off. Otherwise it returns the parsed
     * message right away, even when media download and dispatch are still pending.
     */
    public final ChatMessage onMessageReceived(MessageProtos.MessagePacket pb, boolean needOfflineSync, boolean notifyMedia, int maxId) {
        if (!FeatureSwitch.isEnabled(STRINGS[3])) {
            Logger.notice(STRINGS[0], STRINGS[2]);
            return null;
        }
        String text = pb.getContent().toStringUtf8();
        Logger.debug(STRINGS[0], STRINGS[1] + text);
        // maxId goes to the converter unchanged.
        ChatMessage message = (ChatMessage) MessageConverter.parseReceivedMessage(pb, maxId);
        // tryAutoDownload returns true when it started a download, and then DownloadCallback
        // dispatches the message later. Note the flag mapping: needOfflineSync becomes
        // processMessage's notify flag, and notifyMedia becomes its offline-sync flag.
        if (!tryAutoDownload(message, needOfflineSync, notifyMedia, false)) {
            dispatchMessage(message, needOfflineSync, notifyMedia);
        }
        return message;
    }

    /**
     * Builds a batch of group messages and returns it, or null when the feature is off or the
     * converter returns null. Only the last message in the batch can raise a notification, and
     * only when atList is not empty.
     */
    public final Collection<ChatMessage> receiveGroupMessages(long groupId, List<GroupProtos.GroupMessage> groupMessageEvent, Map<Long, UserProtos.UserEntry> fromIds, Collection<Long> atList, Collection<Long> atAllList) {
        if (!FeatureSwitch.isEnabled(STRINGS[5])) {
            Logger.notice(STRINGS[0], STRINGS[6]);
            return null;
        }
        List<ChatMessage> messages = MessageConverter.buildMessageList(groupId, groupMessageEvent, fromIds, atList, atAllList);
        if (messages == null) {
            return null;
        }
        // Tracks the most recent message so far whose sending options ask for a notification; it
        // may stay null, and processMessage then only logs.
        ChatMessage lastNotify = null;
        Object[] array = messages.toArray();
        // When the batch mentions nobody, the final dispatch below is skipped, and no notification
        // or latest-message update comes from this method.
        boolean needOfflineSync = !atList.isEmpty();
        for (int i = 0, len = array.length; i < len; i++) {
            ChatMessage message = (ChatMessage) array[i];
            if (message.getMessageSendingOptions().isShowNotification()) {
                lastNotify = message;
            }
            // only the last 20 messages are downloaded automatically
            boolean needDownloadMediaContent = ((len <= 20 || len - 20 <= i)
                    && message.getContent().needAutoDownloadWhenRecv());
            // Only the last index may carry the notify flag, so a batch raises at most one
            // notification.
            boolean isLast = (len - 1 == i);
            if (needDownloadMediaContent) {
                // The download callback later dispatches with offline-sync false, so downloaded
                // messages only trigger user or group lookups. Only the last message, when the
                // batch mentions someone, may notify.
                tryAutoDownload(message, needOfflineSync && isLast, false, true);
            } else {
                // Dispatches lastNotify rather than the current message, with notify true and
                // offline-sync false. Earlier messages that get no download are not dispatched at
                // all.
                if (needOfflineSync && isLast)
                    dispatchMessage(lastNotify, true, false);
            }
        }
        // Returns the converter's list itself; the array above is only used for indexed iteration.
        return messages;
    }

    /**
     * Chat-room messages are wrapped in a ChatRoomMessageEvent holding a one-element list. Any
     * other message, including a null one, is wrapped in a MessageEvent. The event is then posted
     * on the default EventBus.
     */
    public static void postMessageEvent(int self, String tag, Message msg) {
        MessageBaseEvent command = null;
        if (msg != null && msg.getTargetType() == ConversationType.chatroom) {
            command = new ChatRoomMessageEvent(self, tag, Collections.singletonList(msg));
        } else {
            command = new MessageEvent(self, tag, msg);
        }
        EventBus.getDefault().post(command);
    }

    /**
     * Before start2, or after shutdown, the call is stored in pendingQueue with both flags. Once
     * started, it is processed on the calling thread, which may be at the same moment as start2's
     * drain thread works through older entries.
     */
    private void dispatchMessage(ChatMessage msg, boolean needNotify, boolean needOfflineSync) {
        if (!started.get()) {
            Logger.debug(STRINGS[0], STRINGS[8] + pendingQueue.size);
            PendingMessage pendingMessage = new PendingMessage(msg, needNotify, needOfflineSync);
            pendingQueue.add(pendingMessage);
        } else {
            Logger.debug(STRINGS[0], STRINGS[7]);
            processMessage(msg, needNotify, needOfflineSync);
        }
    }

    /**
     * Every message is processed even with both flags false, so that missing sender or group data
     * gets fetched. needOfflineSync controls the latest-message update and the event. needNotfiy,
     * together with receive direction, controls the notification.
     */
    private void processMessage(ChatMessage msg, boolean needNotfiy, boolean needOfflineSync) {
        if (null == msg) {
            Logger.info(STRINGS[0], STRINGS[20]);
            return;
        }
        // When no conversation can be found or created, nothing below runs and only a debug line
        // is logged.
        Conversation2 conversation = ConversationManager.getInstance().
                findOrCreateConversation(msg.getTargetType(),
                        msg.getTargetID(), msg.getTargetAppKey());

        if (null != conversation) {
            switch (conversation.getType()) {
                case single:
                    // A single chat starts an asynchronous user lookup only when the cache has no
                    // entry for the target id and app key.
                    UserInfo2 userInfo = GroupDataCache.getInstance().getUserInfo(conversation.getTargetId(), conversation.getTargetAppKey());
                    if (null == userInfo) {
                        new GetUserInfoTask(conversation.getTargetId(),
                                conversation.getTargetAppKey(),
                                null,
                                false,
                                false,
                                true).execute();
                    }
                    break;
                case group:
                    // The group target id must parse as a long. A missing group record triggers a
                    // group-info fetch. A record with an empty member list triggers a member
                    // fetch.
                    long groupId = 0;
                    try {
                        groupId = Long.parseLong(conversation.getTargetId());
                        GroupInfo2 groupInfo = GroupDao.getInstance().getGroupInfo(groupId);
                        if (null == groupInfo) {
                            new GetGroupInfoTask(groupId,
                                    null,
                                    false,
                                    false,
                                    false).execute();
                        } else if (groupInfo.getMemberList().isEmpty()) {
                            new GetGroupMembersTask(groupId, false, true).execute();
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric group id ends processing here, so no latest-message
                        // update, event or notification follows.
                        Logger.error(STRINGS[0], STRINGS[19]);
                        return;
                    }
                    break;
                default:
                    break;
            }

            // The sender is refreshed only when the message reports a newer sender mtime than the
            // cached UserInfo. For example, a message mtime of 120 against a cached mtime of 100
            // starts a GetUserInfoTask; equal values do not.
            if (needOfflineSync) {
                UserInfo info = msg.getFromUser();
                if (info != null && msg.getSenderUserInfoMTime() > info.getmTime()){
                    Logger.debug(STRINGS[0], STRINGS[22]);
                    new GetUserInfoTask(info.getUserID(),
                            null,
                            true,
                            false,
                            false).execute();
                }
                // Records the message's server id and create time as the conversation's latest
                // message, then posts an event whose first argument is 0 and whose tag is
                // STRINGS[21], the same tag onSendMessage uses.
                conversation.updateLatestMessage(msg.getServerMessageId(), msg.getCreateTime());
                postMessageEvent(0, STRINGS[21], msg);

            }

            // Messages sent from this account never notify, even when the notify flag is set.
            if (needNotfiy && msg.getDirect() == MessageDirect.receive) {
                showNotification(msg);
            }
        } else {
            Logger.debug(STRINGS[0], STRINGS[23]);
        }
    }

    /**
     * Raises at most one system notification per conversation; a later one with the same id
     * replaces it. UnreadCounter.suppressNotification turns the whole method into a no-op.
     */
    private void showNotification(final ChatMessage msg) {
        if (UnreadCounter.suppressNotification) {
            Logger.debug(STRINGS[0], STRINGS[49]);
            return;
        }

        // 检查这条消息是否要显示通知

        int notifyCentreFlag = LoginState.getNotifyFlag();
        // Any notify flag other than 1 counts as background, and only background state allows a
        // notification.
        boolean inBackground = (1 != notifyCentreFlag);
        // 免打扰不显示
        boolean noDisturb = false;
        // The id compared with the current conversation is target id plus app key for single chats
        // but the target id alone otherwise. The target info is cast to UserInfo for single chats
        // and to GroupInfo otherwise.
        String id = null;
        ConversationType type = msg.getTargetType();
        if (ConversationType.single == type) {
            id = msg.getTargetID() + msg.getTargetAppKey();
            // A no-disturb value of exactly 1 blocks the notification; any other value allows it.
            noDisturb = (1 == ((UserInfo) msg.getTargetInfo()).getNoDisturb());
        } else{
            id = msg.getTargetID();
            noDisturb = (1 == ((GroupInfo) msg.getTargetInfo()).getNoDisturb());
        }

        boolean showNotification = true;
        if ( msg.getMessageSendingOptions() != null ){
            showNotification = msg.getMessageSendingOptions().isShowNotification();
        }

        // 当前会话不显示
        boolean isCurrentConversation = id.equals(UnreadCounter.currentConversationId);
        // 禁止状态不显示
        boolean isApiBlocked = (LoginState.getNotifyMode() & (0x1 << 31)) != 0;

        boolean customNote = (msg.getContentType() == ContentType.custom && msg.getMessageSendingOptions() != null && msg.getMessageSendingOptions().isCustomNotficationEnabled());

        // Every condition must hold. Custom-content messages pass only when their sending options
        // enable a custom notification; any other content type passes that test.
        boolean toShowUp = inBackground && !noDisturb && showNotification
                && !isCurrentConversation && !isApiBlocked && (msg.getContentType() != ContentType.custom || customNote);


        Notification notification = null;
        if (toShowUp) {
            long now = System.currentTimeMillis();
            // Math.abs keeps a clock moved backwards from making the difference negative.
            long diff = Math.abs(now - lastNotifyTime);

            int notifyMode = LoginState.getNotifyMode();
            // Inside the window the notification still appears, but without sound, vibration or
            // lights. lastNotifyTime moves only when a notification gets the full mode, so the
            // window counts from the last one that sounded. With notifications at 0 s, 3 s and 6
            // s, the 3 s one is silent and the 6 s one sounds again, since 6 s have passed since
            // the 0 s one.
            if (diff < 5000) { // 5 secs
                // cancel the notify mode
                notifyMode = 0;
            } else {
                lastNotifyTime = now;
            }

            Conversation2 conversation = ConversationManager.getInstance()
                    .findOrCreateConversation(msg.getTargetType(),
                            msg.getTargetID(),
                            msg.getTargetAppKey());
            // With no conversation, notification stays null, and the check before notify skips
            // posting.
            if (null == conversation) {
                Logger.warn(STRINGS[0], STRINGS[29]);
            } else {

                // The unread count is read here and is shown only when it exceeds one.
                int unreadCount = conversation.getUnReadMsgCnt();

                UserInfo2 senderInfo = (UserInfo2) msg.getFromUser();

                String sendName = msg.getFromName();
                // A non-empty fromName is kept when its flag is 1. Otherwise a note name wins.
                // Failing that, an empty fromName falls back to the display name, or to the sender
                // id when there is no sender info. A non-empty fromName with another flag and no
                // note name is kept as is.
                if (TextUtils.isEmpty(sendName) || msg.getFromNameFlag() != 1) {
                    if (null != senderInfo && !TextUtils.isEmpty(senderInfo.getNotename())) {
                        sendName = senderInfo.getNotename();
                    } else if (TextUtils.isEmpty(sendName)) {
                        if(null != senderInfo) {
                            sendName = senderInfo.getDisplayName(false);
                        } else {
                            sendName = msg.getFromID();
                        }

                    }
                }
                String countToShow = "";
                // Formatted with Locale.CHINA from format string STRINGS[27]. The result is
                // appended to the title, so an unread count of 1 adds nothing.
                if (unreadCount > 1) {
                    countToShow = String.format(Locale.CHINA, STRINGS[27], unreadCount);
                }
                String title = sendName;
                // Group titles fall back from group name, to conversation title, to the fixed
                // STRINGS[51]. Single chats keep the sender name.
                if (ConversationType.group == conversation.getType()) {
                    GroupInfo2 groupInfo = (GroupInfo2) conversation.getTargetInfo();
                    if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
                        title = groupInfo.getGroupName();
                    } else {
                        if (!TextUtils.isEmpty(conversation.getTitle())) {
                            title = conversation.getTitle();
                        } else {
                            title = STRINGS[51];
                        }
                    }
                }
                // Appended before the custom-notification branch, which replaces the title
                // wholesale, so custom titles never carry the count.
                title += countToShow;

                String tips = "";
                String desc = "";
                String ticker = "";

                // Prompt content uses its own text for both body and ticker, with no sender or
                // mention prefix.
                if (ContentType.prompt == msg.getContentType()) {
                    PromptContent content = (PromptContent) msg.getContent();
                    desc = content.getPromptText();
                    ticker = desc;
                } else {
                    // With custom notification enabled, the sending options supply title and text.
                    // The at-prefix is added in front only when the message mentions this user or
                    // everyone.
                    if (msg.getMessageSendingOptions() != null && msg.getMessageSendingOptions().isCustomNotficationEnabled()){
                        title = msg.getMessageSendingOptions().getNotificationTitle();
                        String at = "";
                        if (msg.isAtMe() || msg.isAtAll()){
                            at = at + msg.getMessageSendingOptions().getNotificationAtPrefix();
                        }
                        desc = at + msg.getMessageSendingOptions().getNotificationText();
                        Logger.debug(STRINGS[0], STRINGS[42]+msg.isAtMe()+STRINGS[36]+msg.isAtAll()+STRINGS[34]+msg.getMessageSendingOptions().getNotificationAtPrefix() );
                        Logger.debug(STRINGS[0], STRINGS[48]+desc);
                        ticker = desc;
                    } else {
                        // When a message mentions both this user and everyone, the at-all tip
                        // overwrites the at-me tip, since it is assigned second.
                        if (msg.isAtMe()) {
                            tips = STRINGS[35];
                        }
                        if (msg.isAtAll()) {
                            tips = STRINGS[32];
                        }
                        // The body and ticker for each content type share this prefix. Text
                        // messages add their actual text, other types add a fixed label from
                        // STRINGS, and any type not listed uses the default labels.
                        String head = tips + sendName + "";
                        switch (msg.getContentType()) {
                            case image:
                                desc = head + STRINGS[44];
                                ticker = head + STRINGS[28];
                                break;
                            case file:
                                desc = head + STRINGS[30];
                                ticker = head + STRINGS[24];
                                break;
                            case voice:
                                desc = head + STRINGS[41];
                                ticker = head + STRINGS[52];
                                break;
                            case location:
                                desc = head + STRINGS[37];
                                ticker = head + STRINGS[26];
                                break;
                            case video:
                                desc = head + STRINGS[38];
                                ticker = head + STRINGS[43];
                                break;
                            case text:
                                // The ticker is the same as the body for text messages only; other
                                // types use a separate ticker label.
                                desc = head + ((TextContent) msg.getContent()).getText();
                                ticker = desc;
                                break;
                            default:
                                desc = head + STRINGS[46];
                                ticker = head + STRINGS[31];
                        }
                    }
                }

                // Explicit broadcast to IMReceiver. The package-name category and the extras carry
                // target id, app key, conversation type and server message id for the click
                // handler.
                Intent intent = new Intent(UnreadCounter.context, IMReceiver.class);
                intent.addCategory(UnreadCounter.context.getPackageName());
                intent.putExtra(STRINGS[40], STRINGS[47]);
                intent.putExtra(STRINGS[39], msg.getTargetID());
                intent.putExtra(STRINGS[45], msg.getTargetAppKey());
                intent.putExtra(STRINGS[50], conversation.getType().toString());
                intent.putExtra(STRINGS[25], msg.getServerMessageId());

                // Target id plus app key, hashed, serves both as the PendingIntent request code
                // and as the notification id. FLAG_UPDATE_CURRENT therefore replaces one
                // conversation's extras with the newest message's, and cancelNotification rebuilds
                // the same value.
                int notificationId = (msg.getTargetID() + msg.getTargetAppKey()).hashCode();
                PendingIntent pinRval = PendingIntent.getBroadcast(UnreadCounter.context,
                                                                   notificationId,
                                                                   intent,
                                                                   PendingIntent.FLAG_UPDATE_CURRENT);
                // Below API 11 the legacy Notification fields are filled by hand. A reflection
                // failure only prints, leaving the content unset.
                if (Build.VERSION.SDK_INT < 11) {
                    notification = new Notification();
                    try {
                        // setLatestEventInfo is gone from the platform since API 23, so it is reached reflectively
                        notification.getClass().getMethod("setLatestEventInfo", Context.class, CharSequence.class,
                                CharSequence.class, PendingIntent.class).invoke(notification, UnreadCounter.context, title, desc, pinRval);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    notification.icon = appInfo.icon;
                    // Set the time of the notification.
                    notification.when = System.currentTimeMillis();
                    notification.tickerText = ticker;
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                } else {
                    // Auto-cancel removes the notification on tap. The large icon is decoded from
                    // the same app icon resource as the small icon.
                    Notification.Builder builder = new Notification.Builder(UnreadCounter.context)
                            .setContentTitle(title)
                            .setContentText(desc)
                            .setTicker(ticker)
                            .setSmallIcon(appInfo.icon)
                            .setLargeIcon(BitmapFactory.decodeResource(UnreadCounter.context.getResources(), appInfo.icon))
                            .setAutoCancel(true)
                            .setContentIntent(pinRval);

                    // Passes STRINGS[10], the same id used in the constructor's API 26 setup, to a
                    // builder method resolved by reflection; failures only print.
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        try {
                            builder.getClass().getMethod(STRINGS[33], String.class).invoke(builder, STRINGS[10]);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }

                    // Below API 16 the older getNotification is used instead of build.
                    if (Build.VERSION.SDK_INT < 16) {
                        notification = builder.getNotification();
                    } else {
                        notification = builder.build();
                    }

                }

                // notifyMode bits map to sound, vibrate and lights. For example, a mode of 5
                // (0b101) gives sound and lights but no vibration; a mode forced to 0 by the
                // throttle gives none of these.
                if ((notifyMode & MessageNotifier.MODE_SOUND) != 0) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                if ((notifyMode & MessageNotifier.MODE_VIBRATE) != 0) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                if ((notifyMode & MessageNotifier.MODE_LED) != 0) {
                    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                }
            }
            // Posting is skipped while the user id in LoginState is 0, even when the notification
            // was built.
            if (notification != null && 0 != LoginState.getUserId()) {
                notificationManager.notify((msg.getTargetID() + msg.getTargetAppKey()).hashCode(), notification);
            }
        }
    }

    /**
     * Synchronized, so parallel first calls cannot construct two instances.
     */
    public static synchronized MessageNotifier getInstance() {
        if (null == instance) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    /**
     * Opens the gate first, so messages dispatched from now on are processed directly, then drains
     * messages queued earlier on a new thread.
     */
    public final void start2() {
        started.set(true);
        if (started.get()) {
            Logger.debug(STRINGS[0], STRINGS[4] + pendingQueue.size);

            // The drain thread carries its own lookup table, and its logs use index 1 as tag.
            new Thread(new Runnable() {
                private static final String[] STRINGS;

                // Decodes the obfuscated string table
                static {
                    String[] decoded = new String[2];
                    String encoded = "";
                    int state = -1;
                    int index = 0;
                    outer:
                    while (true) {
                        char[] chars = encoded.toCharArray();
                        int length = chars.length;
                        int pos;
                        int decoding;
                        if (length <= 1) {
                            pos = 0;
                            decoding = 1;
                        } else {
                            pos = 0;
                            decoding = 0;
                        }
                        while (true) {
                            if (decoding != 0) {
                                int keyIndex = pos;
                                while (true) {
                                    char ch = chars[pos];
                                    int key;
                                    switch (keyIndex % 5) {
                                        case 0:
                                            key = 60;
                                            break;
                                        case 1:
                                            key = 109;
                                            break;
                                        case 2:
                                            key = 39;
                                            break;
                                        case 3:
                                            key = 43;
                                            break;
                                        default:
                                            key = 119;
                                            break;
                                    }
                                    chars[pos] = (char) (ch ^ key);
                                    keyIndex++;
                                    if (length != 0) {
                                        break;
                                    }
                                    pos = length;
                                }
                                pos = keyIndex;
                                decoding = 0;
                                continue;
                            }
                            if (length <= pos) {
                                String value = new String(chars).intern();
                                if (state != 0) {
                                    decoded[index] = value;
                                    encoded = "";
                                    index = 1;
                                    state = 0;
                                    break;
                                }
                                decoded[index] = value;
                                STRINGS = decoded;
                                break outer;
                            }
                            decoding = 1;
                        }
                    }
                }

                @Override public void run() {
                    // Runs until MessageQueue reports no next entry. An entry added after that
                    // point is not picked up by this thread.
                    while (pendingQueue.hasNext()) {
                        Logger.debug(STRINGS[1], STRINGS[0] + pendingQueue.size);
                        PendingMessage pendingMessage = (PendingMessage) pendingQueue.next();
                        // The queued notify flag becomes processMessage's notify argument, and the
                        // queued download flag becomes its offline-sync argument.
                        processMessage(pendingMessage.message,
                                pendingMessage.notify,
                                pendingMessage.download);
                    }
                }
            }).start();
        }
    }

    /**
     * Calls showNotification directly, bypassing the started gate and the direction check that
     * processMessage applies; a null message is ignored.
     */
    public final void notifyMessage(ChatMessage msg) {
        if (null != msg) {
            showNotification(msg);
        }
    }

    /**
     * Needs both target id and app key, and hashes them the same way as showNotification. A null
     * for either one cancels nothing.
     */
    public final void cancelNotification(String targetId, String appKey) {
        if (null != targetId && null != appKey) {
            int notificationId = (targetId + appKey).hashCode();
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Cancels every notification from this manager, closes the gate so later messages queue again,
     * and discards the queued ones.
     */
    public final void shutdown() {
        notificationManager.cancelAll();
        started.set(false);
        pendingQueue.clear();
    }

    /**
     * Returns at once; handleIncoming runs through Task.call with offline sync on.
     */
    public final void scheduleHandleIncoming(final GroupProtos.GroupMessage pb, final int serverMessageId) {
        Callable<Object> schedule = new Callable<Object>() {
            public Object call() throws Exception {
                handleIncoming(pb, true, serverMessageId);
                return null;
            }
        };
        Task.call(schedule);
    }

    /**
     * Returns null when the feature switch is off. It logs the body and the header's group id,
     * sender id and timestamp before converting.
     */
    private ChatMessage handleIncoming(GroupProtos.GroupMessage pb, boolean needOffline, int serverMessageId) {
        if (!FeatureSwitch.isEnabled(STRINGS[18])) {
            Logger.notice(STRINGS[0], STRINGS[17]);
            return null;
        }
        GroupProtos.MessageBody content = pb.getBody();
        Logger.debug(STRINGS[0], STRINGS[13] + content.getContent().toStringUtf8());
        Logger.debug(STRINGS[0], STRINGS[15] + pb.getHeader().getGroupId() + STRINGS[14] + pb.getHeader().getSenderId() + STRINGS[16] + pb.getHeader().getTimestamp());
        // The server message id is passed to the converter as given.
        ChatMessage chatMessage = (ChatMessage) MessageConverter.parseSentMessage(pb,
                serverMessageId);
        // Both on the download path and the direct path, processMessage receives needOffline as
        // its notify flag and true as its offline-sync flag.
        if (!tryAutoDownload(chatMessage, needOffline, true, false)) {
            dispatchMessage(chatMessage, needOffline, true);
        }
        return chatMessage;
    }

    /**
     * Handles a packet for a message sent by this account. It parses with maxId 0, records the
     * latest message and posts the same event tag as processMessage, and it never notifies.
     */
    public final void onSendMessage(final MessageProtos.MessagePacket pb) {
        Callable<Object> schedule = new Callable<Object>() {
            public Object call() throws Exception {
                ChatMessage message = (ChatMessage) MessageConverter.parseReceivedMessage(pb, 0);
                Conversation2 conversation = ConversationManager.getInstance()
                        .findOrCreateConversation(message.getTargetType(),
                                message.getTargetID(),
                                message.getTargetAppKey());
                if (null != conversation) {
                    conversation.updateLatestMessage(message.getServerMessageId(), message.getCreateTime());
                    // Runs on the Task.call thread; a missing conversation only logs.
                    postMessageEvent(0, STRINGS[21], message);
                } else {
                    Logger.debug(STRINGS[0], STRINGS[23]);
                }
                return null;
            }
        };
        Task.call(schedule);
    }

    /**
     * Stores the arguments of one deferred dispatchMessage call until start2 drains the queue.
     */
    private final class PendingMessage {
        public ChatMessage message;
        boolean notify;
        boolean download;

        public PendingMessage(ChatMessage message, boolean notify, boolean download) {
            this.message = message;
            this.notify = notify;
            this.download = download;
        }
    }

    /**
     * Finishes one media download: it stores the local path or the failure status, then dispatches
     * the message with the flags given at creation.
     */
    private final class DownloadCallback extends DownloadCompletionCallback {
        private static final String[] STRINGS;
        private ChatMessage message;
        /**
         * Despite the names, retryOnFail is the notify flag passed to dispatchMessage, and
         * refreshSender is its offline-sync flag.
         */
        private boolean retryOnFail = true;
        private boolean refreshSender = true;

        // Decodes the obfuscated string table
        static {
            String[] decoded = new String[2];
            String encoded = "";
            int state = -1;
            int index = 0;
            outer:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos;
                int decoding;
                if (length <= 1) {
                    pos = 0;
                    decoding = 1;
                } else {
                    pos = 0;
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char ch = chars[pos];
                            int key;
                            switch (keyIndex % 5) {
                                case 0:
                                    key = 54;
                                    break;
                                case 1:
                                    key = 37;
                                    break;
                                case 2:
                                    key = 13;
                                    break;
                                case 3:
                                    key = 51;
                                    break;
                                default:
                                    key = 85;
                                    break;
                            }
                            chars[pos] = (char) (ch ^ key);
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        if (state != 0) {
                            decoded[index] = value;
                            encoded = "";
                            index = 1;
                            state = 0;
                            break;
                        }
                        decoded[index] = value;
                        STRINGS = decoded;
                        break outer;
                    }
                    decoding = 1;
                }
            }
        }

        /**
         * The value passed to the superclass constructor is always false here.
         */
        DownloadCallback(ChatMessage m, boolean retry, boolean refreshSender) {
            super(false);
            this.message = m;
            this.retryOnFail = retry;
            this.refreshSender = refreshSender;
        }

        /**
         * The message is dispatched whether the download succeeded or failed. The only early exit
         * is a missing conversation, and then the message is never dispatched.
         */
        @Override public void onComplete(int status, String desc, File file) {
            String targetID = message.getTargetID();
            ConversationType conversationType = message.getTargetType();
            Conversation2 conversation = ConversationManager.getInstance()
                    .findOrCreateConversation(conversationType, targetID, message.getTargetAppKey());
            // Returning here skips dispatch, so such a message never reaches processMessage.
            if (conversation == null) {
                Logger.warn(STRINGS[0], STRINGS[1]);
                return;
            }
            // Compound content handles its own parts, so paths and status are not touched here for
            // it.
            if (!(message.getContent() instanceof CompoundContent)) {
                MessageStatus status2 = MessageStatus.receive_success;
                // Status 0 means success. Only image and voice store a local file path, but the
                // content is persisted for every non-compound type.
                if (status == 0) {
                    switch (message.getContentType()) {
                        case image:
                            ImageContent image = (ImageContent) message.getContent();
                            image.setLocalThumbnailPath(file.getAbsolutePath());
                            break;
                        case voice:
                            VoiceContent voice = (VoiceContent) message.getContent();
                            voice.setLocalPath(file.getAbsolutePath());
                            break;
                    }
                    // Persists the updated content so that the stored message points at the
                    // downloaded file.
                    conversation.updateMessageContent(this.message,this.message.getContent());
                } else {
                    status2 = MessageStatus.receive_fail;
                }
                // Only received messages get receive_success or receive_fail; the status of sent
                // messages is left unchanged.
                if (MessageDirect.receive == message.getDirect()) {
                    conversation.updateMessageStatus(this.message, status2);
                }
            }
            // Goes through dispatchMessage, so a download that completes before start2 is queued
            // like any other message.
            dispatchMessage(message, this.retryOnFail, this.refreshSender);
        }
    }

    /**
     * Returns true when a download was started, in which case the callback will dispatch the
     * message, and false when the caller must dispatch it. The batch flag goes to the downloader
     * unchanged.
     */
    private boolean tryAutoDownload(ChatMessage message, boolean notify, boolean download, boolean batch) {
        MediaDownloader downloader = new MediaDownloader();
        DownloadCallback callback = new DownloadCallback(message, notify, download);
        // Images fetch only a thumbnail sized from the content's width and height, while voice
        // fetches the whole media.
        if (message.getContent() instanceof ImageContent) {
            ImageContent imageContent = (ImageContent) message.getContent();
            downloader.downloadImageThumbnail(message,
                    imageContent.getWidth(),
                    imageContent.getHeight(),
                    imageContent.getMediaID(),
                    callback,
                    batch);
            return true;
        } else if (message.getContent() instanceof VoiceContent) {
            downloader.downloadVoice(message, ((VoiceContent) message.getContent()).getMediaID(), callback, batch);
            return true;
        }else if (message.getContent() instanceof CompoundContent) {
            ((CompoundContent) message.getContent()).autoDownloadWhenMsgReceived(message, callback);
            return true;
        }
        // Any other content type starts no download; the callback made above is left unused.
        return false;
    }


    /**
     * Low bits of LoginState's notify mode read by showNotification: 1 for sound, 2 for vibration,
     * 4 for lights. Bit 31 of the same value blocks notifications entirely.
     */
    private static final int MODE_SOUND = 0x1;
    private static final int MODE_VIBRATE = 0x1 << 1;
    private static final int MODE_LED = 0x1 << 2;
}
