/* Stand-in for JMessage's JMFileSizeExceedException (IM service): declared by file-message creation. */
package cn.jpush.im.android.api.exceptions;

public class JMFileSizeExceedException extends Exception {
    public JMFileSizeExceedException(String message) { super(message); }
}
