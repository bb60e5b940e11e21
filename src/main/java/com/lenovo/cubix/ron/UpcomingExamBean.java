/*
 * Holds one upcoming exam as six strings with plain getters and setters; nothing is checked or
 * converted, so dates and times stay in whatever text form the server sent. AsyncExam fills it
 * through the no-argument constructor and the setters.
 */
package com.lenovo.cubix.ron;

public class UpcomingExamBean {

    String exam_name;
    String exam_date;
    String start_exam;
    String end_exam;
    String centers;
    String descrition;

    public String getDescrition() {
        return descrition;
    }

    public void setDescrition(String descrition) {
        this.descrition = descrition;
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public UpcomingExamBean(){}

    /**
     * Parameters follow the field order, with the description last.
     */
    public UpcomingExamBean(String exam_name, String exam_date, String start_exam, String end_exam, String centers,String descrition) {
        this.exam_name = exam_name;
        this.exam_date = exam_date;
        this.start_exam = start_exam;
        this.end_exam = end_exam;
        this.centers = centers;
        this.descrition = descrition;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExam_date() {
        return exam_date;
    }

    public void setExam_date(String exam_date) {
        this.exam_date = exam_date;
    }

    public String getStart_exam() {
        return start_exam;
    }

    public void setStart_exam(String start_exam) {
        this.start_exam = start_exam;
    }

    public String getEnd_exam() {
        return end_exam;
    }

    public void setEnd_exam(String end_exam) {
        this.end_exam = end_exam;
    }

    public String getCenters() {
        return centers;
    }

    public void setCenters(String centers) {
        this.centers = centers;
    }
}
