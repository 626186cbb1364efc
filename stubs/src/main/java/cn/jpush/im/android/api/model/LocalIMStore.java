/* Part of the JMessage stand-in (IM service), not SDK API: the in-memory IM "server": current user, each user's conversations, sending and delivery. */
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public final class LocalIMStore {
    public static final int ERR_NOT_LOGGED_IN = 1;
    public static final int ERR_FILE_MISSING = 2;
    public static final int ERR_INVALID_USER = 3;

    private static final Map<String, Map<String, Conversation>> USERS = new HashMap<>();
    private static String currentUser;
    private static long clock;

    private LocalIMStore() {}

    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static synchronized String currentUser() { return currentUser; }

    public static synchronized void setCurrentUser(String userName) { currentUser = userName; }

    /** Forgets every user's conversations and the current user, as a fresh IM service. */
    public static synchronized void clear() {
        USERS.clear();
        currentUser = null;
    }

    static synchronized long tick() { return ++clock; }

    /** The owner's conversation with target; created only when create is set. Null for a missing owner or target. */
    public static synchronized Conversation conversation(String owner, String target, boolean create) {
        if (isEmpty(owner) || isEmpty(target)) return null;
        Map<String, Conversation> mine = USERS.get(owner);
        if (mine == null) {
            if (!create) return null;
            USERS.put(owner, mine = new LinkedHashMap<>());
        }
        Conversation c = mine.get(target);
        if (c == null && create) {
            mine.put(target, c = new Conversation(owner, target));
            c.touched = tick();
        }
        return c;
    }

    /** A fresh copy of the owner's conversations, newest first. */
    public static synchronized List<Conversation> conversations(String owner) {
        Map<String, Conversation> mine = owner == null ? null : USERS.get(owner);
        List<Conversation> list = mine == null ? new ArrayList<Conversation>() : new ArrayList<>(mine.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override public int compare(Conversation a, Conversation b) {
                int byTime = Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
                return byTime != 0 ? byTime : Long.compare(b.touched, a.touched);
            }
        });
        return list;
    }

    public static synchronized boolean delete(String owner, String target) {
        Map<String, Conversation> mine = owner == null ? null : USERS.get(owner);
        return mine != null && target != null && mine.remove(target) != null;
    }

    /** Sends (or resends) one of the sender's messages: send_going now, the outcome later on the main looper. */
    public static void send(final Message message) {
        if (message == null || message.getDirect() != MessageDirect.send) return;
        message.status = MessageStatus.send_going;
        runOnMain(new Runnable() {
            @Override public void run() {
                int code = 0;
                String desc = "Success";
                MessageContent content = message.getContent();
                if (!message.getFromID().equals(currentUser())) {
                    code = ERR_NOT_LOGGED_IN;
                    desc = "not logged in";
                } else if (content instanceof MediaContent && !isFile(((MediaContent) content).getLocalPath())) {
                    code = ERR_FILE_MISSING;
                    desc = "file not found: " + ((MediaContent) content).getLocalPath();
                }
                message.status = code == 0 ? MessageStatus.send_success : MessageStatus.send_fail;
                if (code == 0 && !message.getFromID().equals(message.targetId)) {
                    deliver(message.getFromID(), message.targetId, content);
                }
                BasicCallback callback = message.sendCompleteCallback;
                if (callback != null) callback.gotResult(code, desc);
            }
        });
    }

    /** Puts a received message into the receiver's conversation with the sender (created if needed); custom ones don't count as unread. */
    public static Message deliver(String from, String to, MessageContent content) {
        Conversation c = conversation(to, from, true);
        if (c == null || content == null) return null;
        Message message = new Message(MessageDirect.receive, from, from, content, MessageStatus.receive_success);
        c.add(message);
        if (content.getContentType() != ContentType.custom) c.bumpUnread();
        return message;
    }

    private static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    private static boolean isFile(String path) { return path != null && new File(path).isFile(); }
}
