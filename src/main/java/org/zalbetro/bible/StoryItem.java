/*
 * Holds one menu row as six strings, set once by the constructor in the order of its parameters.
 * There are no setters, so a row never changes after it is built. Four getters expose title,
 * description, url and type, and StoryAdapter shows the first two.
 */
package org.zalbetro.bible;

/**
 * One entry of a menu list. type is "list", "html", "bible-verses" or "none".
 */
public class StoryItem {
    private String imageUrl, title, description, url, extra, type;

    public StoryItem(String imageUrl, String title, String description, String url,
                     String extra, String type) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.url = url;
        this.extra = extra;
        this.type = type;
    }
    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public String getUrl() {
        return url;
    }
    public String getType() {
        return type;
    }
}
