/* Replacement for XhsEmoticonsKeyboard's SimpleCommonUtils (not served here): sets up the input field, builds the emoji set, backspace, shows text. */
package sj.keyboard;

import android.content.Context;
import android.icu.text.BreakIterator;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adapter.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

public class SimpleCommonUtils {
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F,
            0x1F612, 0x1F614, 0x1F622, 0x1F62D, 0x1F621, 0x1F631, 0x1F633, 0x1F634,
            0x1F637, 0x1F914, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x1F381,
            0x1F389, 0x1F496, 0x1F494, 0x1F308};

    /** Multi-line text input, growing to a few lines. */
    public static void initEmoticonsEditText(EmoticonsEditText et) {
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        et.setMaxLines(4);
    }

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener<? super EmojiBean> listener) {
        List<EmojiBean> list = new ArrayList<>();
        for (int cp : EMOJI) list.add(new EmojiBean(new String(Character.toChars(cp))));
        return new PageSetAdapter(list, listener);
    }

    /** Backspace: deletes the selection, or the character (a whole emoji sequence too) before the cursor. */
    public static void delClick(EditText et) {
        Editable text = et.getText();
        int start = Math.min(et.getSelectionStart(), et.getSelectionEnd());
        int end = Math.max(et.getSelectionStart(), et.getSelectionEnd());
        if (start < 0) return;
        if (start != end) {
            text.delete(start, end);
            return;
        }
        if (start == 0) return;
        BreakIterator chars = BreakIterator.getCharacterInstance();
        chars.setText(text.toString());
        int prev = chars.preceding(start);
        text.delete(prev == BreakIterator.DONE ? start - 1 : prev, start);
    }

    /** Emoji are plain Unicode here, so the text shows as it is. */
    public static void spannableEmoticonFilter(TextView tv, String content) {
        tv.setText(content == null ? "" : content);
    }
}
