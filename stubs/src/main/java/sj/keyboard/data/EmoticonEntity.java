/* Replacement for XhsEmoticonsKeyboard's EmoticonEntity (not served here): an emoticon whose content is its text. */
package sj.keyboard.data;

public class EmoticonEntity {
    private final String content;

    public EmoticonEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
