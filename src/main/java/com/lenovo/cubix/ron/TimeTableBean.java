/*
 * Mutable holder for one schedule row, every value a String passed through unchanged.
 */
package com.lenovo.cubix.ron;

/**
 * One test-schedule row; day is the weekday worked out from the date.
 */
public class TimeTableBean {
    String date, day, subject, time_from, time_to;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    /**
     * Nothing here derives the day from the date; whoever fills the row sets both, so they can
     * disagree if filled carelessly.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTime_from() {
        return time_from;
    }

    public void setTime_from(String time_from) {
        this.time_from = time_from;
    }

    public String getTime_to() {
        return time_to;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }
}
