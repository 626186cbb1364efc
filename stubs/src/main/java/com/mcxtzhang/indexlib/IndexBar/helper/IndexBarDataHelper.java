/* Part of the SuspensionIndexBar replacement (not served here): pinyin conversion via ICU's Han-Latin transliterator, and sorting by index letter. */
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelper {
    private static Transliterator toLatin;

    /** "张三" gives "ZHANG SAN", "Tom" gives "TOM"; null gives "". */
    public static synchronized String toPinyin(String text) {
        if (text == null) return "";
        if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        // ICU keeps a space between syllables ("ZHANG SAN"), unlike the library, which joins each
        // character's pinyin with no separator.
        return toLatin.transliterate(text).trim().toUpperCase(Locale.ROOT);
    }

    /** Sorts in place: letters A..Z by pinyin, then "#" entries last. */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return;
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                boolean aHash = "#".equals(a.getBaseIndexTag()), bHash = "#".equals(b.getBaseIndexTag());
                if (aHash != bHash) return aHash ? 1 : -1;
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }
}
