/* Stand-in for JMessage's MessageStatus (IM service): the states a message of the local IM goes through. */
package cn.jpush.im.android.api.enums;

public enum MessageStatus { created, send_going, send_success, send_fail, receive_success }
