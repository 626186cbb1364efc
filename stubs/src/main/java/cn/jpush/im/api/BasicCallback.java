/* Stand-in for JMessage's BasicCallback (IM service): result of a login or a send, code 0 = success. */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
