/* Replacement (stubs/) for the SuspensionIndexBar library's BaseIndexPinyinBean (not served here): an entry filed under the first letter of its target's pinyin. */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

public abstract class BaseIndexPinyinBean {
    // Worked out from getTarget() on first use; transient so Gson neither reads nor writes it.
    private transient String baseIndexPinyin;

    /** The text whose first letter files the entry under the index. */
    public abstract String getTarget();

    /** The target in ASCII letters (Chinese characters as pinyin), upper case. */
    public String getBaseIndexPinyin() {
        // In the library the getter computes nothing: the data helper's convert call must set the
        // pinyin first.
        if (baseIndexPinyin == null) baseIndexPinyin = IndexBarDataHelper.toPinyin(getTarget());
        return baseIndexPinyin;
    }

    /** "A".."Z" from the pinyin's first letter, or "#" for anything else. */
    public String getBaseIndexTag() {
        String p = getBaseIndexPinyin();
        char c = p.isEmpty() ? '#' : p.charAt(0);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
