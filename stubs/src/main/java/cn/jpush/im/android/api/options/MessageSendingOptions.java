/* Stand-in for JMessage's MessageSendingOptions (IM service): notification settings of a send; the local IM shows no notifications. */
package cn.jpush.im.android.api.options;

/**
 * Unlike JMessage's class, this stub has no retain-offline or at-prefix setting.
 */
public class MessageSendingOptions {
    private boolean showNotification = true;
    private boolean needReadReceipt;
    private boolean customNotificationEnabled;
    private String notificationText;
    private String notificationTitle;

    public boolean isShowNotification() { return showNotification; }
    public void setShowNotification(boolean show) { showNotification = show; }
    public boolean isNeedReadReceipt() { return needReadReceipt; }
    public void setNeedReadReceipt(boolean need) { needReadReceipt = need; }
    public void setCustomNotificationEnabled(boolean enabled) { customNotificationEnabled = enabled; }
    public void setNotificationText(String text) { notificationText = text; }
    public String getNotificationTitle() { return notificationTitle; }
    public void setNotificationTitle(String title) { notificationTitle = title; }
}
