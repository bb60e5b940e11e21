/*
 * Plain mutable holder for the school's contact details; each of the six Strings is filled by its
 * setter and read back by its getter, with nothing validated or formatted.
 */
package com.lenovo.cubix.ron;

/**
 * The school's contact details, in the contact table's column order.
 */
public class ContactBean {
    /**
     * Declared in the table's column order, so a row read by position maps onto these fields one
     * to one; a null passed to a setter is stored as null.
     */
    String address_one, address_two, contact_one, contact_two, email, web;

    public String getAddress_one() {
        return address_one;
    }

    public void setAddress_one(String address_one) {
        this.address_one = address_one;
    }

    public String getAddress_two() {
        return address_two;
    }

    public void setAddress_two(String address_two) {
        this.address_two = address_two;
    }

    public String getContact_one() {
        return contact_one;
    }

    public void setContact_one(String contact_one) {
        this.contact_one = contact_one;
    }

    public String getContact_two() {
        return contact_two;
    }

    public void setContact_two(String contact_two) {
        this.contact_two = contact_two;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
