package com.lenovo.cubix.ron;

/**
 * One gallery image: its name under masterParam.imagePath, and its caption.
 */
public class Gallery {
    String id, title;

    public Gallery(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
