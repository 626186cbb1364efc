/*
 * Builds group event notification contents that carry the affected users' names and display names,
 * whether the logged-in user is among them, and display names for other members. create is the
 * factory. It checks its inputs, may grow the member set, looks up display names through
 * FeatureSwitch and chains into the private constructor that sets the common fields. The static
 * initializer prepares the warning text that create logs when it refuses input.
 */
package cn.jpush.im.android.chat;

import cn.jpush.im.android.LoginState;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.utils.FeatureSwitch;
import cn.jpush.im.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupEventContent extends EventNotificationContent
{

    /**
     * Variant for events that carry only an extra string. The name lists are null, and extra is
     * set after delegation.
     */
    public GroupEventContent(long groupId, long operatorId, cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType eventnotificationtype, boolean containsMyself, String extra)
    {
        this(groupId, operatorId, eventnotificationtype, null, null, containsMyself, null);
        this.extra = extra;
    }

    public GroupEventContent(long groupId, long operatorId, cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType eventnotificationtype, List<String> userNames, List<String> displayNames, boolean containsMyself, List<String> otherMemberDisplayNames)
    {
        this(groupId, operatorId, eventnotificationtype, userNames, displayNames, containsMyself);
        this.otherMemberDisplayNames = otherMemberDisplayNames;
    }

    /**
     * Each public constructor ends here. The content type is fixed to eventNotification whatever
     * event type is passed.
     */
    private GroupEventContent(long groupId, long operatorId, cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType eventnotificationtype, List<String> userNames, List<String> displayNames, boolean containsMyself)
    {
        this.groupID = groupId;
        this.operator = operatorId;
        this.eventNotificationType = eventnotificationtype;
        this.userNames = userNames;
        this.userDisplayNames = displayNames;
        this.isContainsMyself = containsMyself;
        contentType = ContentType.eventNotification;
    }

    /**
     * Returns null after logging a warning when userIds or userNames is empty. Null lists throw
     * NullPointerException at isEmpty.
     */
    public static GroupEventContent create(long groupId, long operatorId, cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType eventnotificationtype, List<Long> userIds, List<String> userNames, Set<Long> memberIds)
    {
        Set<Long> members = memberIds;
        if(!userIds.isEmpty() && !userNames.isEmpty())
        {
            // For member_added events the new users count as members. When a set is given it is
            // changed in place, so the caller's set gains these ids. When no set is given, one is
            // built from userIds.
            if(eventnotificationtype == cn.jpush.im.android.api.content.EventNotificationContent.EventNotificationType.group_member_added)
            {
                if(memberIds == null)
                    members = new HashSet<Long>(userIds);
                else
                    memberIds.addAll(userIds);
            }
            List<String> displayNames = FeatureSwitch.getDisplayNames(groupId, userIds);
            // True when the logged-in user's id is among the affected ids.
            boolean flag = userIds.contains(Long.valueOf(LoginState.getUserId()));
            List<String> otherNames;
            if(members != null)
            {
                List<Long> otherIds;
                // At most 300 members are looked up, taken in the set's iteration order. Example:
                // a set of 450 ids keeps 300. After the operator and the current user are removed,
                // between 298 and 300 remain.
                if(members.size() > 300)
                {
                    Long along[] = new Long[members.size()];
                    members.toArray(along);
                    otherIds = new ArrayList<Long>(Arrays.asList(Arrays.copyOf(along, 300)));
                } else
                {
                    otherIds = new ArrayList<Long>(members);
                }
                // Boxing with Long.valueOf selects remove(Object), so the ids are removed by value
                // rather than by index.
                otherIds.remove(Long.valueOf(operatorId));
                otherIds.remove(Long.valueOf(LoginState.getUserId()));
                otherNames = FeatureSwitch.getDisplayNames(groupId, otherIds);
            } else
            {
                // With no member set, other member names stay null rather than empty.
                otherNames = null;
            }
            return new GroupEventContent(groupId, operatorId, eventnotificationtype, userNames, displayNames, flag, otherNames);
        }
        Logger.warn(TAG, logMessage);
        return null;
    }

    @Override
    public List<String> getOtherMemberDisplayNames()
    {
        return otherMemberDisplayNames;
    }

    @Override
    public List<String> getUserDisplayNames()
    {
        return userDisplayNames;
    }

    public final void setCustom(String custom)
    {
        this.custom = custom;
    }

    private static final String TAG = "";
    private static final String logMessage;

    // decodes the obfuscated log text
    static
    {
        // Each char is XORed with one of five keys chosen by position mod 5, and the result is
        // interned into logMessage.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int i = 0;
        if(length <= 1 || length > i)
        {
            do
            {
                int i1 = i;
                while(true)
                {
                    int key;
                    switch(i1 % 5)
                    {
                        case 0:
                            key = 88;
                            break;
                        case 1:
                            key = 76;
                            break;
                        case 2:
                            key = 94;
                            break;
                        case 3:
                            key = 104;
                            break;
                        default:
                            key = 111;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ key);
                    i1++;
                    if(length != 0)
                        break;
                    i = length;
                }
                i = i1;
            } while(length > i);
        }
        logMessage = new String(chars).intern();
    }

}
