/* Replacement for AndroidEmoji's EmojiBean (not served here): one Unicode emoji shown on the emoticon panel. */
package com.sj.emoji;

public class EmojiBean {
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
