/*
 * Mutable holder for one test result, each value kept as a String behind plain accessors.
 */
package com.lenovo.cubix.ron;

/**
 * One test result.
 */
public class ResultBean {
    /**
     * Marks and percentage are text, so any arithmetic needs parsing by the caller, and a null or
     * non-numeric value fails only there.
     */
    String subject, marks, percentage, grade, description, date;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
