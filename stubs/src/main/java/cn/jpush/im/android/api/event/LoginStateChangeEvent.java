/* Stand-in for JMessage's LoginStateChangeEvent (IM service): the current user's IM session ended, with the reason. */
package cn.jpush.im.android.api.event;

public class LoginStateChangeEvent {
    public enum Reason { user_password_change, user_logout, user_deleted, user_disabled }

    private final Reason reason;

    public LoginStateChangeEvent(Reason reason) { this.reason = reason; }

    public Reason getReason() { return reason; }
}
