package com.lenovo.cubix.ron;

/**
 * One course material file: its title and the file name under masterParam.profileImagePath.
 */
public class HomeWork {
    String title, filename;

    public HomeWork() {
    }

    public HomeWork(String title, String filename) {
        this.title = title;
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
