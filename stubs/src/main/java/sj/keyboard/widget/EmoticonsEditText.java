/* Replacement for XhsEmoticonsKeyboard's EmoticonsEditText (not served here): the chat input field; emoji are plain Unicode text. */
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Adds nothing to EditText, unlike the library class, which runs its registered emoticon filters
 * on each text change to show emoticons as images.
 */
public class EmoticonsEditText extends EditText {
    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
