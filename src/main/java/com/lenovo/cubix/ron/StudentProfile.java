/*
 * Data holder for one student record, with one field per column of the student table and a getter
 * and setter for each field.
 */
package com.lenovo.cubix.ron;

public class StudentProfile
{
    /**
     * Fields follow the same order as the student table columns and the addStudent parameters.
     * They are package-private, so code in this package can read them without the getters.
     */
    String student_id,class_id,batch_id,student_reg,student_name,father_name,contact,address,student_photo,batch_name,batch_from,batch_to,course_type;

    /**
     * Leaves every field null so the record can be filled through the setters.
     */
    public StudentProfile() {
    }

    /**
     * Arguments follow the student table's column order, so a cursor row maps onto them by index 0
     * through 12.
     */
    public StudentProfile(String student_id, String class_id, String batch_id, String student_reg, String student_name,
                          String father_name, String contact, String address, String student_photo, String batch_name
            , String batch_from, String batch_to, String course_type) {
        this.student_id = student_id;
        this.class_id = class_id;
        this.batch_id = batch_id;
        this.student_reg = student_reg;
        this.student_name = student_name;
        this.father_name = father_name;
        this.contact = contact;
        this.address = address;
        this.student_photo = student_photo;
        this.batch_name = batch_name;
        this.batch_from = batch_from;
        this.batch_to = batch_to;
        this.course_type = course_type;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getBatch_name() {
        return batch_name;
    }

    public void setBatch_name(String batch_name) {
        this.batch_name = batch_name;
    }

    /**
     * Holds the time text that StudentProfileActivity splits on ":" to show hours and minutes.
     */
    public String getBatch_from() {
        return batch_from;
    }

    public void setBatch_from(String batch_from) {
        this.batch_from = batch_from;
    }

    public String getBatch_to() {
        return batch_to;
    }

    public void setBatch_to(String batch_to) {
        this.batch_to = batch_to;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getStudent_reg() {
        return student_reg;
    }

    public void setStudent_reg(String student_reg) {
        this.student_reg = student_reg;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getFather_name() {
        return father_name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Holds only the photo's file part; StudentProfileActivity prefixes
     * masterParam.profileImagePath to build the download URL.
     */
    public String getStudent_photo() {
        return student_photo;
    }

    public void setStudent_photo(String student_photo) {
        this.student_photo = student_photo;
    }
}
