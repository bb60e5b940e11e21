package com.lenovo.cubix.ron;

/**
 * One home-screen tile: its title, subtitle, icon, layout type and the key that picks the screen
 * it opens.
 */
public class FrontLayoutBean {
    String title, subtitle, type, key;
    int image;

    public FrontLayoutBean(String title, String subtitle, int image, String type, String key) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.type = type;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }
}
