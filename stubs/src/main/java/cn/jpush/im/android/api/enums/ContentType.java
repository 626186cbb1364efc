/* Stand-in for JMessage's ContentType (IM service): the kinds of message content the local IM carries. */
package cn.jpush.im.android.api.enums;

public enum ContentType { text, image, voice, file, location, custom }
