/* Replacement for XhsEmoticonsKeyboard's EmoticonClickListener (not served here): called when an emoticon or the delete key is tapped. */
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T t, int actionType, boolean isDelBtn);
}
