/*
 * Acts on a group event notification after the user names for its target uids have been looked up,
 * and dispatches on the packet's event type. Some types are handed to GroupEventHandler methods
 * together with the names. Others are handled here in one of two ways: by updating GroupDao rows,
 * finding or getting the group conversation, adding an event message and posting it through
 * MessageNotifier, or by posting an event on the default EventBus. Nothing is processed unless the
 * lookup reports code 0 with a non-null list, and unlisted types are ignored.
 */
package cn.jpush.im.android.helpers.notifications;

import android.content.ContentValues;

import cn.jpush.im.android.LoginState;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.event.GroupMemNicknameChangedEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.chat.Conversation2;
import cn.jpush.im.android.chat.GroupEventContent;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.database.GroupMemberDao;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.events.EventNotification;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.android.utils.JsonUtils;
import cn.jpush.im.android.utils.Logger;
import cn.jpush.im.android.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GroupEventHandler$5 extends UserInfoHelper.UserNamesCallback {
   private static final String[] STRINGS;
   final EventNotification val$packet;
   /**
    * Enclosing handler; the delegated cases call its methods, either directly or through its
    * access$ methods.
    */
   final GroupEventHandler this$0;

   static {
      // each literal is XOR-masked with a repeating five-value key
      String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
      STRINGS = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         for (int position = 0; position < chars.length; position++) {
            int mask;
            switch (position % 5) {
               case 0:
                  mask = 32;
                  break;
               case 1:
                  mask = 62;
                  break;
               case 2:
                  mask = 120;
                  break;
               case 3:
                  mask = 1;
                  break;
               default:
                  mask = 70;
                  break;
            }
            chars[position] = (char) (chars[position] ^ mask);
         }
         STRINGS[index] = new String(chars).intern();
      }
   }

   GroupEventHandler$5(GroupEventHandler handler, EventNotification packet) {
      this.this$0 = handler;
      this.val$packet = packet;
   }

   @Override
   public final void gotResult(int responseCode, String responseMessage, List<String> usernames) {
      // Logs the target uids, the resolved names and the event type before any check, so failed
      // lookups are recorded too.
      Logger.info(STRINGS[10], STRINGS[4] + this.val$packet.getToUidList() + STRINGS[7] + usernames + STRINGS[9] + this.val$packet.getEventType());
      // A failed lookup or a null name list skips every case and only logs an error, so that
      // packet causes no database change and no message.
      if (responseCode == 0 && usernames != null) {
         switch(this.val$packet.getEventType()) {
         case 9:
            Conversation2 conversation;
            // A nonzero sender uid in a type-9 event goes to the handler with the target uids,
            // names and description; a zero sender uid is treated here as the group being
            // dissolved.
            if (0L != this.val$packet.getFromUid()) {
               GroupEventHandler.access$4400(this.this$0, this.val$packet.getFromUid(), this.val$packet.getGid(), this.val$packet.getEventId(), this.val$packet.getToUidList(), usernames, this.val$packet.getCtime(), this.val$packet.getDescription().toStringUtf8());
            } else {
               long fromUid = this.val$packet.getFromUid();
               long groupId = this.val$packet.getGid();
               long eventId = this.val$packet.getEventId();
               long ctime = this.val$packet.getCtime();
               conversation = ConversationManager.getInstance().findGroupConversation(groupId);
               // Passing a null map clears the stored member set before the dissolve message is
               // added.
               GroupDao.getInstance().updateMembers(groupId, (Map) null);
               // findGroupConversation only looks up an existing conversation;
               // getGroupConversation is tried as a fallback so the dissolve message has somewhere
               // to go.
               if (conversation == null) {
                  conversation = ConversationManager.getInstance().getGroupConversation(groupId);
               }

               if (conversation != null) {
                  // The message carries the group_dissolved type; if neither lookup yields a
                  // conversation, only a warning is logged.
                  GroupEventContent content = new GroupEventContent(groupId, fromUid, EventNotificationContent.EventNotificationType.group_dissolved, null, null, true, null);
                  Message message = conversation.createEventMessage(content, "", STRINGS[2], "", ctime, eventId, "");
                  MessageNotifier.getInstance();
                  MessageNotifier.postMessageEvent(0, STRINGS[12], message);
               } else {
                  Logger.warn(STRINGS[10], STRINGS[6]);
               }
            }
            break;
         case 10:
            // The approval event is sent first, and the members are added afterwards using the
            // packet's extra info rather than its description.
            GroupApprovedNotificationEvent.processAndSendGroupApprovedEvent(this.val$packet);
            this.this$0.addGroupMembers(this.val$packet.getFromUid(), this.val$packet.getGid(), this.val$packet.getEventId(), this.val$packet.getToUidList(), usernames, this.val$packet.getCtime(), this.val$packet.getExtraInfo().toStringUtf8());
            break;
         case 11:
            GroupEventHandler.access$4300(this.this$0, this.val$packet.getFromUid(), this.val$packet.getGid(), this.val$packet.getEventId(), this.val$packet.getToUidList(), usernames, this.val$packet.getCtime(), this.val$packet.getDescription().toStringUtf8());
            break;
         // Group info update: the description is parsed as a JSON update entity whose type picks
         // the notification type and whose result holds the new value.
         case 12: {
            long groupId = this.val$packet.getGid();
            long fromUid = this.val$packet.getFromUid();
            List<Long> toUidList = this.val$packet.getToUidList();
            String description = this.val$packet.getDescription().toStringUtf8();
            long eventId = this.val$packet.getEventId();
            long ctime = this.val$packet.getCtime();
            boolean containsCurrentUser = toUidList.contains(LoginState.getCurrentUid());
            Conversation2 groupConversation = ConversationManager.getInstance().findGroupConversation(groupId);
            // The integer group field read through STRINGS[1] gates the conversation and message
            // below. When it is nonzero, only packets whose target list contains the current user
            // produce a message.
            boolean groupFlagSet = GroupMemberDao.getIntField(groupId, STRINGS[1]) != 0;
            JsonModels.UpdateEntity updateEntity = JsonUtils.parseUpdateEntity(description);
            String result = "";
            EventNotificationContent.EventNotificationType notificationType = EventNotificationContent.EventNotificationType.group_info_updated;
            // A missing entity, an unknown type or any other update type refreshes the whole group
            // through GetGroupInfoTask instead of writing a single column.
            if (updateEntity != null) {
               result = updateEntity.result;
               JsonModels.UpdateEntity.Type updateType = JsonModels.UpdateEntity.Type.getTypeFromValue(updateEntity.type);
               if (updateType != null) {
                  switch(updateType) {
                  case group_max_member_count_changed:
                     notificationType = EventNotificationContent.EventNotificationType.group_max_member_count_changed;

                     try {
                        ContentValues values = new ContentValues();
                        // For example, a result of "500" stores 500 in the column named by
                        // STRINGS[8]. A non-numeric result throws NumberFormatException, which is
                        // logged and leaves the row unchanged, while the notification type stays
                        // group_max_member_count_changed.
                        int maxMemberCount = Integer.parseInt(result);
                        values.put(STRINGS[8], maxMemberCount);
                        GroupDao.getInstance().updateGroup(groupId, values);
                     } catch (NumberFormatException e) {
                        Logger.info(STRINGS[10], STRINGS[5]);
                     }
                     break;
                  case group_type_changed:
                     notificationType = EventNotificationContent.EventNotificationType.group_type_changed;

                     try {
                        ContentValues values = new ContentValues();
                        // Same parse-and-store step for the group type, written to the column
                        // named by STRINGS[3].
                        int groupType = Integer.parseInt(result);
                        values.put(STRINGS[3], groupType);
                        GroupDao.getInstance().updateGroup(groupId, values);
                     } catch (NumberFormatException e) {
                        Logger.info(STRINGS[10], STRINGS[5]);
                     }
                     break;
                  default:
                     (new GetGroupInfoTask(groupId, null, false, false)).execute();
                  }
               } else {
                  (new GetGroupInfoTask(groupId, null, false, false)).execute();
               }
            } else {
               (new GetGroupInfoTask(groupId, null, false, false)).execute();
            }

            // A max-member-count change never brings in a new conversation; it only adds a message
            // to one that already exists. Other types fall back to getGroupConversation when the
            // gate allows.
            if (groupConversation == null && (!groupFlagSet || containsCurrentUser) && notificationType != EventNotificationContent.EventNotificationType.group_max_member_count_changed) {
               groupConversation = ConversationManager.getInstance().getGroupConversation(groupId);
            }

            // Example: with the field nonzero and the current user absent from the target list, no
            // message is added even if the conversation exists, although the database update above
            // has already happened.
            if (groupConversation != null && (!groupFlagSet || containsCurrentUser)) {
               GroupEventContent content = new GroupEventContent(groupId, fromUid, notificationType, containsCurrentUser, result);
               Message message = groupConversation.createEventMessage(content, "", STRINGS[2], "", ctime, eventId, "");
               MessageNotifier.getInstance();
               MessageNotifier.postMessageEvent(0, STRINGS[12], message);
            }
            break;
         }
         // Types 65 and 80 pass the packet's extra value to the handler instead of a text payload.
         case 65:
            GroupEventHandler.access$4000(this.this$0, this.val$packet.getFromUid(), this.val$packet.getGid(), this.val$packet.getEventId(), this.val$packet.getToUidList(), usernames, this.val$packet.getCtime(), this.val$packet.getExtra());
            break;
         case 80:
            GroupEventHandler.access$4200(this.this$0, this.val$packet.getFromUid(), this.val$packet.getGid(), this.val$packet.getEventId(), this.val$packet.getToUidList(), usernames, this.val$packet.getCtime(), this.val$packet.getExtra());
            break;
         case 82: {
            long fromUid = this.val$packet.getFromUid();
            long groupId = this.val$packet.getGid();
            long eventId = this.val$packet.getEventId();
            List<Long> toUidList = this.val$packet.getToUidList();
            long ctime = this.val$packet.getCtime();
            // The first target uid becomes the new owner. An empty target list leaves the owner
            // unchanged but still goes on to the conversation steps.
            if (!toUidList.isEmpty()) {
               long newOwnerUid = toUidList.get(0);
               GroupDao.getInstance().updateOwner(groupId, newOwnerUid);
            }

            boolean containsCurrentUser = toUidList.contains(LoginState.getCurrentUid());
            Conversation2 groupConversation = ConversationManager.getInstance().findGroupConversation(groupId);
            boolean groupFlagSet = GroupMemberDao.getIntField(groupId, STRINGS[1]) != 0;
            if (groupConversation == null && (!groupFlagSet || containsCurrentUser)) {
               groupConversation = ConversationManager.getInstance().getGroupConversation(groupId);
            }

            if (groupConversation != null && (!groupFlagSet || containsCurrentUser)) {
               GroupEventContent content = GroupEventContent.create(groupId, fromUid, EventNotificationContent.EventNotificationType.group_owner_changed, toUidList, usernames, null);
               // GroupEventContent.create may return null; in that case no message is added and
               // nothing is logged.
               if (content != null) {
                  Message message = groupConversation.createEventMessage(content, "", STRINGS[2], "", ctime, eventId, "");
                  MessageNotifier.getInstance();
                  MessageNotifier.postMessageEvent(0, STRINGS[12], message);
               }
            } else {
               // Logged when no conversation is available or the gate above rejects the packet.
               Logger.warn(STRINGS[10], STRINGS[0]);
            }
            break;
         }
         case 85: {
            List<Long> toUidList = this.val$packet.getToUidList();
            // Nickname change: the nickname is parsed from the description and stored for the
            // first target uid, but only when both the uid and the nickname exist.
            String nickname = JsonUtils.parseNickname(this.val$packet.getDescription().toStringUtf8());
            if (!toUidList.isEmpty() && nickname != null) {
               GroupDao.getInstance().updateMemberNickname(this.val$packet.getGid(), toUidList.get(0), nickname);
            }

            // The change event is posted even when the nickname could not be parsed or the target
            // list is empty, so listeners can receive a null nickname.
            List<GroupMemNicknameChangedEvent.ChangeEntity> changes = new ArrayList<>();
            changes.add(new GroupMemNicknameChangedEvent.ChangeEntity(this.val$packet.getFromUid(), this.val$packet.getToUidList(), nickname, this.val$packet.getCtime()));
            GroupMemNicknameChangedEvent event = new GroupMemNicknameChangedEvent(this.val$packet.getGid(), changes);
            EventBus.getDefault().post(event);
            break;
         }
         // Other event types are ignored, with only the entry log line recorded.
         default:
            break;
         }

      } else {
         Logger.error(STRINGS[10], STRINGS[11]);
      }
   }
}
