/*
 * Reacts to a contact-related event notification once the user-name lookup for its sender
 * finishes. It first adjusts the sender's local friend record in UserInfoDao according to the
 * event type, extra value and return code. It then copies the packet's fields into a
 * ContactNotifyEvent and posts it on the default EventBus. The lookup's response code is not
 * checked, so the event is posted whether or not a name came back.
 */
package cn.jpush.im.android.helpers.notifications;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.database.UserInfoDao;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.protocol.im.events.EventNotification;
import cn.jpush.im.android.utils.Logger;
import cn.jpush.im.android.utils.UserInfoHelper;

import java.util.List;

final class GroupEventHandler$3 extends UserInfoHelper.UserNamesCallback {
   private static final String[] STRINGS;
   /**
    * Notification captured when the callback is created; every value used in gotResult is read
    * from it.
    */
   final EventNotification val$packet;

   static {
      // each literal is XOR-masked with a repeating five-value key
      String[] encoded = {"", "", ""};
      STRINGS = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         for (int position = 0; position < chars.length; position++) {
            int mask;
            switch (position % 5) {
               case 0:
                  mask = 122;
                  break;
               case 1:
                  mask = 86;
                  break;
               case 2:
                  mask = 69;
                  break;
               case 3:
                  mask = 1;
                  break;
               default:
                  mask = 62;
                  break;
            }
            chars[position] = (char) (chars[position] ^ mask);
         }
         STRINGS[index] = new String(chars).intern();
      }
   }

   GroupEventHandler$3(EventNotification packet) {
      this.val$packet = packet;
   }

   @Override
   public final void gotResult(int responseCode, String responseMessage, List<String> usernames) {
      // Event type 6 drops the friendship locally: the friend flag is cleared and the note name
      // and note text are reset to empty strings for the sender uid.
      if (6 == this.val$packet.getEventType()) {
         Logger.info(STRINGS[1], STRINGS[0]);
         UserInfoDao.getInstance().updateIsFriend(this.val$packet.getFromUid(), false);
         UserInfoDao.getInstance().updateNoteName(this.val$packet.getFromUid(), "");
         UserInfoDao.getInstance().updateNoteText(this.val$packet.getFromUid(), "");
      }

      // This check runs after the type-6 block, so a packet with type 6, extra 2 and return code 0
      // ends with the sender marked as a friend, because false is written first and then true.
      if (2 == this.val$packet.getExtra() && 0 == this.val$packet.getReturnCode()) {
         Logger.info(STRINGS[1], STRINGS[2]);
         UserInfoDao.getInstance().updateIsFriend(this.val$packet.getFromUid(), true);
      }

      String appKey = UserInfoHelper.getAppKey(this.val$packet.getFromUid());
      ContactNotifyEvent.Builder builder = new ContactNotifyEvent.Builder();
      builder.setcTime(this.val$packet.getCtime()).setDesc(this.val$packet.getDescription().toStringUtf8()).setEventId(this.val$packet.getEventId()).setEventType(this.val$packet.getEventType()).setExtra(this.val$packet.getExtra()).setGid(this.val$packet.getGid()).setReturnCode(this.val$packet.getReturnCode());
      // The sender name is set only when the lookup returned a non-empty first entry; otherwise
      // the builder's default is kept.
      if (usernames != null && !usernames.isEmpty() && !TextUtils.isEmpty(usernames.get(0))) {
         builder.setFromUsername(usernames.get(0));
      }

      // When no app key can be derived from the sender uid, the application's own key is used
      // instead.
      if (TextUtils.isEmpty(appKey)) {
         appKey = JCoreInterface.getAppKey();
      }

      builder.setfromUserAppKey(appKey);
      ContactNotifyEvent event = builder.build();
      EventBus.getDefault().post(event);
   }
}
