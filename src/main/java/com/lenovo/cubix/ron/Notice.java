package com.lenovo.cubix.ron;

/**
 * One notice: its text, date and title, in the order of the notice table's columns.
 */
public class Notice {
    String information, date, title;

    public Notice() {
    }

    public Notice(String information, String date, String title) {
        this.information = information;
        this.date = date;
        this.title = title;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
