package org.zalbetro.bible;

/**
 * One row of a chapter or of search results, shown at fontSize sp. text may hold HTML.
 */
public class VerseItem {
    private String title, text, ref;
    private int fontSize;

    public VerseItem(String title, String text, String ref, int fontSize) {
        this.title = title;
        this.text = text;
        this.ref = ref;
        this.fontSize = fontSize;
    }
    public String getTitle() {
        return title;
    }
    public String getText() {
        return text;
    }
    public int getFontSize() {
        return fontSize;
    }
}
