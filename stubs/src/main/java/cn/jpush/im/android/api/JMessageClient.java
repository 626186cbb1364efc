/* Stand-in for JMessage's JMessageClient (IM service): a local in-memory IM; login, conversations, sending, and events to registered receivers. */
package cn.jpush.im.android.api;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalIMStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final List<Object> RECEIVERS = new ArrayList<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "local-im-events");
            t.setDaemon(true);
            return t;
        }
    });

    private JMessageClient() {}

    public static void init(Context context) {
        // Nothing to connect to: the store lives in memory and answers on the main looper.
    }

    /**
     * The password is never checked and no server is contacted: any non-null, non-empty user name
     * logs in and becomes the current user, unlike JMessage, which authenticates the name and
     * password against its server and fails for an unregistered user or a wrong password.
     */
    public static void login(String userName, String password, final BasicCallback callback) {
        final boolean ok = userName != null && !userName.isEmpty();
        if (ok) LocalIMStore.setCurrentUser(userName);
        if (callback == null) return;
        LocalIMStore.runOnMain(new Runnable() {
            @Override public void run() {
                if (ok) callback.gotResult(0, "Success");
                else callback.gotResult(LocalIMStore.ERR_INVALID_USER, "invalid user name");
            }
        });
    }

    public static void logout() { LocalIMStore.setCurrentUser(null); }

    public static Conversation getSingleConversation(String userName) {
        return LocalIMStore.conversation(LocalIMStore.currentUser(), userName, false);
    }

    public static List<Conversation> getConversationList() {
        return LocalIMStore.conversations(LocalIMStore.currentUser());
    }

    public static boolean deleteSingleConversation(String userName) {
        return LocalIMStore.delete(LocalIMStore.currentUser(), userName);
    }

    /**
     * The sending options are ignored here, unlike JMessage, which applies them to the send, for
     * example to its notification and offline-message settings.
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        LocalIMStore.send(message);
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (RECEIVERS) {
            if (receiver != null && !RECEIVERS.contains(receiver)) RECEIVERS.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (RECEIVERS) { RECEIVERS.remove(receiver); }
    }

    /** Not SDK API: the local IM's delivery of a message from another user to user "to"; receivers hear of it when "to" is logged in. */
    public static Message localDeliver(String from, String to, MessageContent content) {
        Message message = LocalIMStore.deliver(from, to, content);
        if (message != null && to.equals(LocalIMStore.currentUser())) post(new MessageEvent(message));
        return message;
    }

    /** Not SDK API: the local IM ends the current session (e.g. the same user logged in elsewhere) and tells the receivers why. */
    public static void localLoginStateChange(LoginStateChangeEvent.Reason reason) {
        if (LocalIMStore.currentUser() == null) return;
        post(new LoginStateChangeEvent(reason));
        logout();
    }

    // onEventMainThread(E) runs on the main looper, onEvent(E) on a worker thread.
    private static void post(final Object event) {
        List<Object> receivers;
        synchronized (RECEIVERS) { receivers = new ArrayList<>(RECEIVERS); }
        for (final Object receiver : receivers) {
            for (final Method method : receiver.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !params[0].isInstance(event) || method.isBridge()) continue;
                Runnable call = new Runnable() {
                    @Override public void run() { invoke(receiver, method, event); }
                };
                if (method.getName().equals("onEventMainThread")) LocalIMStore.runOnMain(call);
                else if (method.getName().equals("onEvent")) WORKER.execute(call);
            }
        }
    }

    private static void invoke(Object receiver, Method method, Object event) {
        synchronized (RECEIVERS) {
            if (!RECEIVERS.contains(receiver)) return; // unregistered since the post
        }
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
