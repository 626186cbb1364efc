/* Replacement for XhsEmoticonsKeyboard's PageSetAdapter (not served here): the emoji grid's cells plus a trailing delete key. */
package sj.keyboard.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * A BaseAdapter over one flat emoji list for a GridView, whereas the library's PageSetAdapter is a
 * PagerAdapter of page sets.
 */
public class PageSetAdapter extends BaseAdapter {
    private final List<EmojiBean> emojis;
    private final EmoticonClickListener<? super EmojiBean> listener;

    public PageSetAdapter(List<EmojiBean> emojis, EmoticonClickListener<? super EmojiBean> listener) {
        this.emojis = emojis;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return emojis.size() + 1;
    }

    /** The emoji at position, or null for the delete key in the last cell. */
    @Override
    public EmojiBean getItem(int position) {
        return position < emojis.size() ? emojis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(24);
        final EmojiBean bean = getItem(position);
        cell.setText(bean != null ? bean.emoji : "\u232B");
        cell.setOnClickListener(v -> {
            if (listener != null) listener.onEmoticonClick(bean, 0, bean == null);
        });
        return cell;
    }
}
