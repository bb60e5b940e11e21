/*
 * Mutable holder for one fees row, where the amount and both dates are kept as Strings.
 */
package com.lenovo.cubix.ron;

/**
 * One fees entry.
 */
public class FeesBean {
    /**
     * Nothing is parsed or checked, so each value reaches its getter exactly as the setter
     * received it.
     */
    String title, amount, duedate, nextdate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getNextdate() {
        return nextdate;
    }

    public void setNextdate(String nextdate) {
        this.nextdate = nextdate;
    }
}
