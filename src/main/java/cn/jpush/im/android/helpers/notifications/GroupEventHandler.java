/*
 * Consumes batches of server notification packets for the signed-in account and routes each one by
 * its event type. Account events post login-state events and may log out or clear the session.
 * List events re-fetch the lists or the current user's info. Group membership events update the
 * group tables and add a notification message to the group conversation, and retractions turn the
 * retracted message into a prompt. processEvents is the single entry point: it skips packets
 * ReceiptDao already holds, records each one after handling it, and reports to the callback once
 * the batch loop ends.
 */
package cn.jpush.im.android.helpers.notifications;

import android.content.ContentValues;

import cn.jpush.im.android.LoginState;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.UserDeletedEvent;
import cn.jpush.im.android.api.event.UserLogoutEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chat.ChatMessage;
import cn.jpush.im.android.chat.Conversation2;
import cn.jpush.im.android.chat.GroupEventContent;
import cn.jpush.im.android.chat.GroupInfo2;
import cn.jpush.im.android.chat.GroupMember2;
import cn.jpush.im.android.chat.UserInfo2;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.database.GroupDataCache;
import cn.jpush.im.android.database.GroupMemberDao;
import cn.jpush.im.android.database.ReceiptDao;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.helpers.CacheHelper;
import cn.jpush.im.android.helpers.SessionHelper;
import cn.jpush.im.android.protocol.im.events.GroupNotifyPacket;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;
import cn.jpush.im.android.utils.AppKeyResolver;
import cn.jpush.im.android.utils.FeatureSwitch;
import cn.jpush.im.android.utils.JsonParser;
import cn.jpush.im.android.utils.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Group membership handlers are synchronized on the handler instance, so calls on one instance run
 * one at a time. notifyMembersAdded and handleMessageRetract are static and take no lock.
 */
public final class GroupEventHandler extends BaseEventHandler {
    /**
     * Filled once by the static block and read only by position. Index 4 is the first argument to
     * every Logger call. Index 1 is both the column passed to getMemberFlag and a key written by
     * updateGroup. Index 0 is the text given to postMessageEvent and to notifyCallback.
     */
    private static final String[] STRINGS;

    // Decodes the obfuscated string table with a rotating five-value XOR key.
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int key;
                // The key cycles with position % 5, so characters 0, 5, 10 share the first key and
                // characters 1, 6, 11 share the second.
                switch (position % 5) {
                    case 0:
                        key = 122;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 90;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);
            // Each result is interned, so equal entries share one String instance.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Applies a mute or unmute to the listed members, then posts a notification message into the
     * group conversation when the membership gate allows it.
     */
    private synchronized void onMemberSilenceChanged(long operatorId, long groupId, long serverMessageId,
            List<Long> memberIds, List<String> userNames, long createTime, int status) {
        // Status 1 means silenced and 2 means unsilenced. Any other value leaves the member rows
        // untouched, and the notification type below becomes null as well.
        Boolean silenced;
        if (status == 1) {
            silenced = true;
        } else if (status == 2) {
            silenced = false;
        } else {
            silenced = null;
        }
        if (silenced != null) {
            GroupDao.getInstance().setMembersSilenced(groupId, memberIds, silenced.booleanValue());
        }
        boolean containsMyself = memberIds.contains(LoginState.getUserId());
        Conversation2 conversation = ConversationManager.getInstance().findGroupConversation(groupId);
        // The flag from column STRINGS[1] drives the gate. A nonzero flag suppresses the message
        // unless the current user is among the affected members.
        int flag = GroupMemberDao.getMemberFlag(groupId, STRINGS[1]);
        // A conversation is created only when a message will actually be posted. With flag 3 and
        // the current user not listed, the gate fails and nothing is created.
        if (conversation == null && (flag == 0 || containsMyself)) {
            conversation = ConversationManager.getInstance().getGroupConversation(groupId);
        }
        if (conversation != null && (flag == 0 || containsMyself)) {
            EventNotificationContent.EventNotificationType type = status == 1
                    ? EventNotificationContent.EventNotificationType.group_member_keep_silence
                    : status == 2 ? EventNotificationContent.EventNotificationType.group_member_keep_silence_cancel
                    : null;
            // If create returns null, no message is posted, but the method still returns here
            // without logging.
            GroupEventContent content = GroupEventContent.create(groupId, operatorId, type, memberIds, userNames, null);
            if (content != null) {
                // The server message id and createTime (the packet version) are passed to
                // createMessage, so the posted message carries the server's identity and ordering
                // value.
                Message message = conversation.createMessage(content, "", STRINGS[2], "", createTime, serverMessageId, "");
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(0, STRINGS[0], message);
            }
            return;
        }
        // Reached only when no conversation exists or can be made, or when the gate rejects the
        // event.
        Logger.debug(STRINGS[4], STRINGS[14]);
    }

    /**
     * Handles members leaving on their own. The rows are removed first, then any ownership
     * transfer is applied, and then the notification is posted.
     */
    private synchronized void onMemberExit(long operatorId, long groupId, long serverMessageId, List<Long> memberIds,
            List<String> userNames, long createTime, String extra) {
        GroupDao.getInstance().removeMembers(groupId, memberIds);
        // A nonzero value parsed from extra becomes the group's new owner. A zero result leaves
        // the owner unchanged.
        long ownerId = JsonParser.parseLong(extra);
        if (ownerId != 0L) {
            GroupDao.getInstance().setOwner(groupId, ownerId);
        }
        boolean containsMyself = memberIds.contains(LoginState.getUserId());
        // The flag must be read before the update below. Reading it afterwards would always give 0
        // whenever the current user is the one leaving.
        int flag = GroupMemberDao.getMemberFlag(groupId, STRINGS[1]);
        // When the current user is among those leaving, columns STRINGS[1] and STRINGS[12] of the
        // group row are reset to 0.
        if (containsMyself) {
            ContentValues values = new ContentValues();
            values.put(STRINGS[1], Integer.valueOf(0));
            values.put(STRINGS[12], Integer.valueOf(0));
            GroupDao.getInstance().updateGroup(groupId, values);
        }
        Conversation2 conversation = ConversationManager.getInstance().findGroupConversation(groupId);
        // Unlike removal, a conversation is not created when the current user left. An existing
        // one still receives the message through the second clause below.
        if (conversation == null && flag == 0 && !containsMyself) {
            conversation = ConversationManager.getInstance().getGroupConversation(groupId);
        }
        if (conversation != null && (flag == 0 || containsMyself)) {
            GroupEventContent content = GroupEventContent.create(groupId, operatorId,
                    EventNotificationContent.EventNotificationType.group_member_exit, memberIds, userNames, null);
            if (content != null) {
                Message message = conversation.createMessage(content, "", STRINGS[2], "", createTime, serverMessageId, "");
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(0, STRINGS[0], message);
            }
            return;
        }
        Logger.debug(STRINGS[4], STRINGS[13]);
    }

    /**
     * Posts the members-added message. The gate here looks only at the flag and at non-null
     * content; whether the current user is involved does not matter.
     */
    private static void notifyMembersAdded(long operatorId, long groupId, long serverMessageId, long createTime,
            List<Long> memberIds, List<String> userNames, Set<Long> members, String custom) {
        GroupEventContent content = GroupEventContent.create(groupId, operatorId,
                EventNotificationContent.EventNotificationType.group_member_added, memberIds, userNames, members);
        Conversation2 conversation = ConversationManager.getInstance().findGroupConversation(groupId);
        int flag = GroupMemberDao.getMemberFlag(groupId, STRINGS[1]);
        if (conversation == null && flag == 0 && content != null) {
            conversation = ConversationManager.getInstance().getGroupConversation(groupId);
        }
        if (conversation != null && flag == 0 && content != null) {
            // The packet's extra string is attached as custom data only after the gate passes,
            // just before the message is created.
            content.setCustom(custom);
            Message message = conversation.createMessage(content, "", STRINGS[2], "", createTime, serverMessageId, "");
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(0, STRINGS[0], message);
        }
    }

    /**
     * Promotes members to keeper (status 1) or demotes them to ordinary member (status 2). Other
     * statuses change no rows and produce a null notification type.
     */
    private synchronized void onKeeperChanged(long operatorId, long groupId, long serverMessageId,
            List<Long> memberIds, List<String> userNames, long createTime, int status) {
        GroupDao groupDao;
        int memberType;
        if (status == 1) {
            groupDao = GroupDao.getInstance();
            memberType = GroupMemberInfo.Type.group_keeper.getValue();
            groupDao.setMemberType(groupId, memberIds, memberType);
        } else if (status == 2) {
            groupDao = GroupDao.getInstance();
            memberType = GroupMemberInfo.Type.group_member.getValue();
            groupDao.setMemberType(groupId, memberIds, memberType);
        }
        boolean containsMyself = memberIds.contains(LoginState.getUserId());
        Conversation2 conversation = ConversationManager.getInstance().findGroupConversation(groupId);
        int flag = GroupMemberDao.getMemberFlag(groupId, STRINGS[1]);
        if (conversation == null && (flag == 0 || containsMyself)) {
            conversation = ConversationManager.getInstance().getGroupConversation(groupId);
        }
        if (conversation != null && (flag == 0 || containsMyself)) {
            // type stays null for any status other than 1 or 2, and what create makes of a null
            // type decides whether a message appears.
            EventNotificationContent.EventNotificationType type = null;
            if (status == 1) {
                type = EventNotificationContent.EventNotificationType.group_keeper_added;
            } else if (status == 2) {
                type = EventNotificationContent.EventNotificationType.group_keeper_removed;
            }
            GroupEventContent content = GroupEventContent.create(groupId, operatorId, type, memberIds, userNames, null);
            if (content != null) {
                Message message = conversation.createMessage(content, "", STRINGS[2], "", createTime, serverMessageId, "");
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(0, STRINGS[0], message);
            }
            return;
        }
        Logger.debug(STRINGS[4], STRINGS[3]);
    }

    /**
     * Handles members removed by an operator. The storage steps match onMemberExit, but this
     * method may also create the conversation when the current user is the one removed.
     */
    private synchronized void onMemberRemoved(long operatorId, long groupId, long serverMessageId,
            List<Long> memberIds, List<String> userNames, long createTime, String extra) {
        GroupDao.getInstance().removeMembers(groupId, memberIds);
        long ownerId = JsonParser.parseLong(extra);
        if (ownerId != 0L) {
            GroupDao.getInstance().setOwner(groupId, ownerId);
        }
        boolean containsMyself = memberIds.contains(LoginState.getUserId());
        int flag = GroupMemberDao.getMemberFlag(groupId, STRINGS[1]);
        if (containsMyself) {
            ContentValues values = new ContentValues();
            values.put(STRINGS[1], Integer.valueOf(0));
            values.put(STRINGS[12], Integer.valueOf(0));
            GroupDao.getInstance().updateGroup(groupId, values);
        }
        Conversation2 conversation = ConversationManager.getInstance().findGroupConversation(groupId);
        // Here creation is allowed when the current user is removed, so a removed user still gets
        // a conversation holding the removal notice.
        if (conversation == null && (flag == 0 || containsMyself)) {
            conversation = ConversationManager.getInstance().getGroupConversation(groupId);
        }
        if (conversation != null && (flag == 0 || containsMyself)) {
            GroupEventContent content = GroupEventContent.create(groupId, operatorId,
                    EventNotificationContent.EventNotificationType.group_member_removed, memberIds, userNames, null);
            if (content != null) {
                Message message = conversation.createMessage(content, "", STRINGS[2], "", createTime, serverMessageId, "");
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(0, STRINGS[0], message);
            }
            return;
        }
        Logger.debug(STRINGS[4], STRINGS[11]);
    }

    /**
     * Replaces a retracted message with a prompt, announces the retraction, and records the packet
     * version on the conversation.
     */
    static void handleMessageRetract(GroupNotifyPacket packet, UserInfo2 sender, UserInfo2 target) {
        long groupId = packet.getGroupId();
        long messageId = packet.getMsgId();
        Conversation2 conversation;
        // A group id of 0 marks a one-to-one chat, which is found by the target's user name and
        // app key.
        if (groupId == 0L) {
            conversation = ConversationManager.getInstance().findSingleConversation(target.getUserName(), target.getAppKey());
        } else {
            conversation = ConversationManager.getInstance().findGroupConversation(groupId);
        }
        // Without a conversation the method returns early, so the version update at the end is
        // skipped.
        if (conversation == null) {
            Logger.warn(STRINGS[4], STRINGS[6]);
            return;
        }
        ChatMessage message = (ChatMessage) conversation.getMessage(messageId);
        if (message != null) {
            // If someone else sent the message, the prompt is the sender's display name followed
            // by STRINGS[5]. If the current user sent it, the prompt is STRINGS[8] alone.
            String promptText = LoginState.getUserId() != packet.getSenderId()
                    ? sender.getDisplayName(true) + STRINGS[5] : STRINGS[8];
            PromptContent content = new PromptContent(promptText, PromptContent.PromptType.message_retract);
            Logger.info(STRINGS[4], STRINGS[9] + content.getPromptText());
            conversation.updatePrompt(message, content);
            EventBus.getDefault().post(new MessageRetractEvent(conversation, message));
            // Only when the retracted message is the conversation's latest does the notifier run
            // and the stored last-message summary get updated.
            if (messageId == conversation.getLatestMessage().getServerMessageId().longValue()) {
                MessageNotifier.getInstance().notifyMessage(message);
                ConversationManager.getInstance().updateLastMessage(conversation.getType(), conversation.getTargetId(),
                        conversation.getTargetAppKey(), message);
            }
        } else {
            Logger.info(STRINGS[4], STRINGS[7]);
        }
        // The version is recorded whether or not the message was found locally.
        conversation.updateVersion(messageId, packet.getVersion());
    }

    /**
     * Records newly added members and then posts the notification through notifyMembersAdded,
     * either right away or from a task callback.
     */
    final synchronized void onMembersAdded(final long operatorId, final long groupId, final long serverMessageId,
            final List<Long> memberIds, final List<String> userNames, final long createTime, final String extra) {
        long myUserId = LoginState.getUserId();
        // When the current user is among the added ids, the group info is fetched from the server
        // first, and posting happens inside the callback.
        if (0L != myUserId && memberIds.contains(myUserId)) {
            Logger.info(STRINGS[4], STRINGS[10]);
            new GetGroupInfoTask(groupId, new GetGroupInfoCallback(false) {
                @Override
                public final void gotResult(int responseCode, String responseMessage, GroupInfo info) {
                    Set<Long> members;
                    // On success the server's member set is used as is. On failure the local set
                    // is merged with the new ids and stored, or the new ids alone are used if the
                    // group is unknown locally.
                    if (responseCode == 0) {
                        members = ((GroupInfo2) info).getMembers();
                    } else {
                        GroupInfo2 localInfo = GroupDao.getInstance().getGroupInfo(groupId);
                        if (localInfo != null) {
                            members = localInfo.getMembers();
                            members.addAll(memberIds);
                            Map<Long, GroupMember2> newMembers = new LinkedHashMap<>();
                            for (Long memberId : memberIds) {
                                // The join time stored is createTime / 1000 with integer division,
                                // so 5,250 becomes 5.
                                newMembers.put(memberId, new GroupMember2(memberId, createTime / 1000L));
                            }
                            GroupDao.getInstance().addMembers(groupId, newMembers);
                        } else {
                            members = new HashSet<>(memberIds);
                        }
                    }
                    GroupEventHandler.notifyMembersAdded(operatorId, groupId, serverMessageId, createTime, memberIds,
                            userNames, members, extra);
                }
            }, true, false).execute();
            return;
        }
        // In the local path the new ids are merged into the stored member set and inserted as rows
        // before posting.
        GroupInfo2 groupInfo = GroupDao.getInstance().getGroupInfo(groupId);
        Set<Long> members;
        if (groupInfo != null) {
            members = groupInfo.getMembers();
            members.addAll(memberIds);
            Map<Long, GroupMember2> newMembers = new LinkedHashMap<>();
            for (Long memberId : memberIds) {
                long id = memberId;
                newMembers.put(id, new GroupMember2(id, createTime / 1000L));
            }
            GroupDao.getInstance().addMembers(groupId, newMembers);
        } else {
            members = new HashSet<>(memberIds);
        }
        notifyMembersAdded(operatorId, groupId, serverMessageId, createTime, memberIds, userNames, members, extra);
    }

    /**
     * Has an empty body, so packets passed here are neither handled nor recorded in ReceiptDao.
     */
    @Override
    protected final void dispatchTagged(String tag, List<GroupNotifyPacket> packets, int count) {
    }

    /**
     * Handles packets in list order. Each packet is checked against ReceiptDao, dispatched by
     * event type, and then marked processed.
     */
    @Override
    protected final void processEvents(List<GroupNotifyPacket> packets, BasicCallback callback) {
        for (final GroupNotifyPacket packet : packets) {
            // The switch is checked for each packet. Skipped packets are not marked processed.
            if (!FeatureSwitch.isEnabled(STRINGS[26])) {
                Logger.warn(STRINGS[4], STRINGS[19]);
                continue;
            }
            int eventType = packet.getEventType();
            long operatorId;
            // This list must match the group cases at 400–408. Those types are deduplicated per
            // operator, and every other type under operator 0.
            if (eventType == 8 || eventType == 10 || eventType == 11 || eventType == 9 || eventType == 12
                    || eventType == 65 || eventType == 80 || eventType == 82 || eventType == 85) {
                operatorId = packet.getOperatorId();
            } else {
                operatorId = 0L;
            }
            Logger.verbose(STRINGS[4], STRINGS[16] + packet.getRequestId());
            // A request id already recorded for this operator is skipped entirely, so a repeated
            // packet never runs its handler twice.
            if (ReceiptDao.getInstance().isProcessed(operatorId, packet.getRequestId())) {
                Logger.debug(STRINGS[4], STRINGS[18] + packet.getRequestId());
                continue;
            }
            switch (packet.getEventType()) {
                // Type 1: a nonzero sender id leads to a logout. A zero sender id means disabled
                // when status is 1, and deleted otherwise.
                case 1: {
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    if (0L != packet.getSenderId()) {
                        Logger.debug(STRINGS[4], STRINGS[20]);
                        EventBus.getDefault().post(new UserLogoutEvent(myInfo));
                        EventBus.getDefault().post(new LoginStateChangeEvent(myInfo,
                                LoginStateChangeEvent.Reason.user_logout));
                        JMessageClient.logout();
                    } else {
                        Logger.debug(STRINGS[4], STRINGS[27]);
                        // Disable and delete both clear the session and the cache, but neither
                        // calls logout.
                        if (packet.getStatus() == 1) {
                            EventBus.getDefault().post(new LoginStateChangeEvent(myInfo,
                                    LoginStateChangeEvent.Reason.user_disabled));
                        } else {
                            EventBus.getDefault().post(new UserDeletedEvent(myInfo));
                            EventBus.getDefault().post(new LoginStateChangeEvent(myInfo,
                                    LoginStateChangeEvent.Reason.user_deleted));
                        }
                        SessionHelper.clearSession();
                        CacheHelper.clearCache();
                    }
                    break;
                }
                // Type 2 posts a password-change state event and logs out.
                case 2: {
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    Logger.verbose(STRINGS[4], STRINGS[22]);
                    EventBus.getDefault().post(new LoginStateChangeEvent(myInfo,
                            LoginStateChangeEvent.Reason.user_password_change));
                    JMessageClient.logout();
                    break;
                }
                // Types 5 and 6 log the packet fields and resolve the sender; the callback ignores
                // the result.
                case 5:
                case 6:
                    Logger.info(STRINGS[4], STRINGS[25] + packet.getSenderId() + STRINGS[15] + packet.getOperatorId()
                            + STRINGS[24] + packet.getMemberIds() + STRINGS[17] + packet.getStatus()
                            + STRINGS[21] + packet.getExtra());
                    AppKeyResolver.resolve(packet.getSenderId(), new AppKeyResolver.ResolveCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<String> userNames) {
                        }
                    });
                    break;
                // Type 7 re-fetches the friend list; the callback ignores the result.
                case 7:
                    new GetFriendListTask(new GetUserInfoListCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList) {
                        }
                    }, false).execute();
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 65:
                case 80:
                case 82:
                case 85:
                    // Member ids are resolved to user names first, and dispatch happens inside the
                    // callback, which is why packet is final.
                    AppKeyResolver.resolve(packet.getMemberIds(), new AppKeyResolver.ResolveCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<String> userNames) {
                            // Only types 8, 10, 11, 65 and 80 reach a handler here. Types 9, 12,
                            // 82 and 85 are resolved and stop at the default branch.
                            switch (packet.getEventType()) {
                                case 8:
                                    // The packet version is passed as createTime, which is then
                                    // stored as the message time.
                                    onMembersAdded(packet.getOperatorId(), packet.getGroupId(), packet.getMsgId(),
                                            packet.getMemberIds(), userNames, packet.getVersion(), packet.getExtra());
                                    break;
                                case 10:
                                    onMemberRemoved(packet.getOperatorId(), packet.getGroupId(), packet.getMsgId(),
                                            packet.getMemberIds(), userNames, packet.getVersion(), packet.getExtra());
                                    break;
                                case 11:
                                    onMemberExit(packet.getOperatorId(), packet.getGroupId(), packet.getMsgId(),
                                            packet.getMemberIds(), userNames, packet.getVersion(), packet.getExtra());
                                    break;
                                case 65:
                                    onMemberSilenceChanged(packet.getOperatorId(), packet.getGroupId(),
                                            packet.getMsgId(), packet.getMemberIds(), userNames, packet.getVersion(),
                                            packet.getStatus());
                                    break;
                                case 80:
                                    onKeeperChanged(packet.getOperatorId(), packet.getGroupId(), packet.getMsgId(),
                                            packet.getMemberIds(), userNames, packet.getVersion(), packet.getStatus());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                // Types 37, 38 and 39 re-request the no-disturb list, blacklist and blocked-groups
                // list, each with a null callback.
                case 37:
                    JMessageClient.getNoDisturblist(null);
                    break;
                case 38:
                    JMessageClient.getBlacklist(null);
                    break;
                case 39:
                    JMessageClient.getBlockedGroupsList(null);
                    break;
                // Type 40 re-fetches the current user's own info; the callback ignores the result.
                case 40:
                    JMessageClient.getUserInfo(JMessageClient.getMyInfo().getUserName(), LoginState.getAppKey(),
                            new GetUserInfoCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                        }
                    });
                    break;
                case 55: {
                    // For a retraction sent by the current user, the target is the first member
                    // id. For example, user 100 retracting a message to 200 gives members [200]
                    // and target 200, while 200 retracting gives target 200 from the sender.
                    long senderId = packet.getSenderId();
                    List<Long> memberIds;
                    long targetId;
                    if (senderId == LoginState.getUserId() && (memberIds = packet.getMemberIds()) != null
                            && !memberIds.isEmpty()) {
                        targetId = memberIds.get(0).longValue();
                    } else {
                        targetId = senderId;
                    }
                    // Sender and target are read from the cache. When the current user retracted,
                    // the sender is the current user.
                    final UserInfo2 sender = GroupDataCache.getInstance().getUserInfo(senderId);
                    UserInfo2 target = GroupDataCache.getInstance().getUserInfo(targetId);
                    // A target missing from the cache is fetched. The retraction is handled only
                    // on a successful fetch.
                    if (target == null) {
                        Logger.debug(STRINGS[4], STRINGS[23]);
                        new GetUserInfoTask(targetId, new GetUserInfoCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                                if (responseCode == 0) {
                                    // If the sender was not cached, the fetched target stands in
                                    // as the sender as well.
                                    GroupEventHandler.handleMessageRetract(packet,
                                            sender != null ? sender : (UserInfo2) info, (UserInfo2) info);
                                }
                            }
                        }, false, false, true).execute();
                    } else {
                        handleMessageRetract(packet, sender, target);
                    }
                    break;
                }
                default:
                    Logger.warn(STRINGS[4], STRINGS[28] + packet.getEventType());
                    break;
            }
            // Marking happens right after dispatch, including for unknown types and before any
            // resolve or fetch callback has run.
            ReceiptDao.getInstance().markProcessed(operatorId, packet.getRequestId(), packet.getVersion());
        }
        // The callback gets code 0 once after the loop, whatever each packet's outcome was.
        FeatureSwitch.notifyCallback(callback, 0, STRINGS[0]);
    }
}
