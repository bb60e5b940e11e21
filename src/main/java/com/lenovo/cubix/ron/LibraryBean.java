/*
 * Mutable holder for one library loan, filled field by field through setters or all at once
 * through the seven-argument constructor; every value, dates, fine and status included, stays a
 * String.
 */
package com.lenovo.cubix.ron;

/**
 * One library loan. The seven-argument constructor takes the library table's column order; a
 * status of "1" means returned.
 */
public class LibraryBean {
    String issue_date, submit_date, actual_submit_date, fine_day, book_name, writer, status;

    /**
     * For callers that fill the loan through setters; every field starts null.
     */
    public LibraryBean() {
    }

    /**
     * Positional: since every parameter is a String, passing values out of column order compiles
     * but silently swaps fields.
     */
    public LibraryBean(String issue_date, String submit_date, String actual_submit_date, String fine_day,
                       String book_name, String writer, String status) {
        this.issue_date = issue_date;
        this.submit_date = submit_date;
        this.actual_submit_date = actual_submit_date;
        this.fine_day = fine_day;
        this.book_name = book_name;
        this.writer = writer;
        this.status = status;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getActual_submit_date() {
        return actual_submit_date;
    }

    public void setActual_submit_date(String actual_submit_date) {
        this.actual_submit_date = actual_submit_date;
    }

    public String getFine_day() {
        return fine_day;
    }

    public void setFine_day(String fine_day) {
        this.fine_day = fine_day;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status is stored as given; this class does not limit it to any set of values.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
