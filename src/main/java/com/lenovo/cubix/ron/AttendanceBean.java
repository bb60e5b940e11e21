/*
 * Mutable holder for one attendance record; each value is a String stored and returned as given,
 * with no checks or conversion.
 */
package com.lenovo.cubix.ron;

/**
 * One day's attendance: status "1" present, "2" leave, "0" absent; month numbered as CalendarDay
 * numbers it.
 */
public class AttendanceBean {
    /**
     * Status and month stay text, so callers compare them as strings, not as numbers.
     */
    String attendance, date, month, year;

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
