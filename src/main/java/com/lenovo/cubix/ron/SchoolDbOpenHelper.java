/*
 * Local SQLite store named "schooldb" holding the logged-in student, notices, contact details,
 * exams, library issues, attendance and homework. onCreate creates all seven tables when the
 * database file is first made. Each table has insert, select-all and clear-all helpers, plus a
 * month filter for attendance and an update for the student row. Every helper takes an
 * SQLiteDatabase from the caller instead of opening one, so the caller owns opening and closing
 * the database and closing any returned cursor. No helper deletes single rows, so replacing a
 * table's contents means clearing it and inserting again.
 */
package com.lenovo.cubix.ron;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SchoolDbOpenHelper extends SQLiteOpenHelper{

    private static String dataBaseName="schooldb";
    /**
     * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade instead of
     * onCreate on devices that already have the file.
     */
    private static int version=1;
    /**
     * The student table, used by addStudent, updateStudent, getEntry and deleteRecord.
     */
    private static String tableName="student";

    public SchoolDbOpenHelper(Context context) {
        // The constructor does not open the file; the database is created on the first
        // getReadableDatabase or getWritableDatabase call, so the log below fires on every
        // construction.
        super(context, dataBaseName, null, version);
        Log.e("Db created", "Data Base Created Successfully");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The student table has no primary key, so repeated addStudent calls store duplicate rows.
        // Callers read its cursors by position (0 student_id, 7 address, 8 student_photo, 12
        // course_type), so reordering these columns breaks them.
        String str="CREATE TABLE IF NOT EXISTS student(student_id TEXT,class_id TEXT,batch_id TEXT,student_reg TEXT," +
                "student_name TEXT,father_name TEXT,contact TEXT,address TEXT,student_photo TEXT,batch_name varchar(20),batch_from varchar(20),batch_to varchar(20),course_type varchar(30))";
        sqLiteDatabase.execSQL(str);
        // id is assigned by SQLite; addNotice never sets it.
        str = "CREATE TABLE IF NOT EXISTS notice(id integer PRIMARY KEY AUTOINCREMENT,information varchar(400),date varchar(30),title carchar(30))";
        sqLiteDatabase.execSQL(str);
        Log.d("store table", "store Table created Successfully");
        str = "CREATE TABLE IF NOT EXISTS contact(address_one vercahr(200),address_two varchar(200),contact_one varchar(15),contact_two varchar(15),email varchar(30),web varchar(50))";
        sqLiteDatabase.execSQL(str);
        Log.d("store table", "contact Table created Successfully");

        str = "CREATE TABLE IF NOT EXISTS exam(exam_name vercahr(200),exam_date varchar(200),exam_from varchar(30),exam_to varchar(30),exam_centers varchar(100),exam_link varchar(100))";
        sqLiteDatabase.execSQL(str);
        Log.d("store table", "upcoming exam Table created Successfully");

        str = "CREATE TABLE IF NOT EXISTS library(issue_date vercahr(50),submit_date varchar(50),actual_submit_date varchar(50),fine_day varchar(50),book_name varchar(50),writer varchar(50),status varchar(10))";
        sqLiteDatabase.execSQL(str);
        Log.d("Library table", "contact Table created Successfully");

        // The month column is the text key that getMonthAttendance filters on.
        str="CREATE TABLE IF NOT EXISTS attendance(id integer PRIMARY KEY AUTOINCREMENT,attendance varchar(10),date varchar(30),month varchar(30),year varchar(30))";
        sqLiteDatabase.execSQL(str);
        Log.d("attendance table", "Attendance Table created Successfully");

        str="CREATE TABLE IF NOT EXISTS homework(id integer PRIMARY KEY AUTOINCREMENT,title varchar(50),filename varchar(300))";
        sqLiteDatabase.execSQL(str);
        Log.d("homework table", "home work Table created Successfully");

        Log.e("Student Table created", "client_case_mapp Table Created Successfully8989");
    }

    /**
     * Clears the same student table as deleteUser, but with raw SQL.
     */
    public void deleteRecord(SQLiteDatabase db) {
        String sql = "delete from " + tableName;
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * ContentValues keys must match the column names in onCreate. insert reports a failure by
     * returning -1 rather than throwing, and the success log below prints in either case.
     */
    public void addStudent(String student_id,String  class_id,String batch_id, String student_reg,
                            String student_name, String father_name, String contact,String address,
                            String student_photo,String batch_name,String batch_from,String batch_to,String course_type,SQLiteDatabase sqd)
    {
        Log.e("aaa", "addEntry");
        ContentValues values = new ContentValues();
        values.put("student_id", student_id);
        values.put("class_id", class_id);
        values.put("batch_id", batch_id);
        values.put("student_reg", student_reg);
        values.put("student_name", student_name);
        values.put("father_name", father_name);
        values.put("contact", contact);
        values.put("address", address);
        values.put("student_photo",student_photo);
        values.put("batch_name",batch_name);
        values.put("batch_from",batch_from);
        values.put("batch_to",batch_to);
        values.put("course_type",course_type);

        sqd.insert(tableName,null, values);
        Log.e("Student Record Inserted","Record Inserted Successfully");

    }

    public void addNotice(String information,String date,String title,SQLiteDatabase sqd)
    {
        Log.e("aaa", "addNotice");
        ContentValues values = new ContentValues();
        values.put("information", information);
        values.put("date", date);
        values.put("title", title);
        sqd.insert("notice",null, values);
        Log.e("Notice Add","Notice Added Successfully");

    }

    /**
     * The no_one and no_two arguments are stored in the contact_one and contact_two columns.
     */
    public void addContact(String address_one,String address_two,String no_one,String no_two,String email,String web, SQLiteDatabase sqd){
        Log.e("aaa", "addNotice");
        ContentValues values = new ContentValues();
        values.put("address_one", address_one);
        values.put("address_two", address_two);
        values.put("contact_one", no_one);
        values.put("contact_two", no_two);
        values.put("email", email);
        values.put("web", web);
        sqd.insert("contact",null, values);
        Log.e("Notice Add","Notice Added Successfully");
    }

    public void addExam(String e_name,String e_date,String e_from,String e_to,String e_centers,String e_link,SQLiteDatabase sqd){
        Log.e("aaa", "addExam");
        ContentValues values = new ContentValues();
        values.put("exam_name", e_name);
        values.put("exam_date", e_date);
        values.put("exam_from", e_from);
        values.put("exam_to", e_to);
        values.put("exam_centers", e_centers);
        values.put("exam_link", e_link);
        sqd.insert("exam",null, values);
        Log.e("Exam Add","Exam Added Successfully");
    }

    public void addLibrary(String issue_date,String submit_date,String actual_submit,String fine,String book_name,String writer_name,String status,SQLiteDatabase sqd)
    {
        Log.e("aaa", "addNotice");
        ContentValues values = new ContentValues();
        values.put("issue_date", issue_date);
        values.put("submit_date", submit_date);
        values.put("actual_submit_date", actual_submit);
        values.put("fine_day", fine);
        values.put("book_name", book_name);
        values.put("writer", writer_name);
        values.put("status", status);
        sqd.insert("library",null, values);
        Log.e("Library Add","Library Added Successfully");

    }

    /**
     * Returns an open cursor over every library row; the caller must close it.
     */
    public Cursor getLibrary(SQLiteDatabase sqd){
        String sql="select * from library";
        Cursor dt= sqd.rawQuery(sql,null);
        return dt;
    }

    public void deleteLibrary(SQLiteDatabase sqd){
        // An empty where clause adds no WHERE, so every row is removed; the other delete helpers
        // rely on the same behavior.
        sqd.delete("library", "",null);
        Log.e("library Deleted","library Del");
    }

    public Cursor getExam(SQLiteDatabase sqd){
        String sql="select * from exam";
        Cursor dt= sqd.rawQuery(sql,null);
        return dt;
    }

    public void deleteExam(SQLiteDatabase sqd){
        sqd.delete("exam", "",null);
        Log.e("exam Deleted","exam Del");
    }

    public Cursor getContact(SQLiteDatabase sqd){
        String sql="select * from contact";
        Cursor dt= sqd.rawQuery(sql,null);
        return dt;
    }

    public Cursor getNotice(SQLiteDatabase sqd){
        String sql="select * from notice";
        Cursor dt= sqd.rawQuery(sql,null);
        return dt;
    }

    public void deleteNotice(SQLiteDatabase sqd){
        sqd.delete("notice", "",null);
        Log.e("attendance Deleted","Notice attendance");
    }

    public void deleteContact(SQLiteDatabase sqd){
        sqd.delete("contact", "",null);
        Log.e("contact Deleted","contact Del");
    }

    public void addAttendance(String attendance,String date,String month,String year,SQLiteDatabase sqd){

        ContentValues values = new ContentValues();
        values.put("attendance", attendance);
        values.put("date", date);
        values.put("month", month);
        values.put("year", year);
        sqd.insert("attendance",null, values);
        Log.e("Attendance Add","Attendance Added Successfully");

    }

    public Cursor getAttendance(SQLiteDatabase sqd){
        String sql="select * from attendance";
        Cursor dt= sqd.rawQuery(sql,null);
        return dt;
    }

    /**
     * The month is bound as a parameter and compared as text, so a stored "5" does not match an
     * argument of "05".
     */
    public Cursor getMonthAttendance(String month,SQLiteDatabase sqd){
        String sql="select * from attendance where month=?";
        Cursor dt= sqd.rawQuery(sql,new String[]{String.valueOf(month)});
        return dt;
    }

    public void deleteAttendance(SQLiteDatabase sqd){
        sqd.delete("attendance", "",null);
        Log.e("attendance Deleted","Notice attendance");
    }

    public void addHomework(String title,String filename,SQLiteDatabase sqd){
        Log.e("aaa", "addHomework");
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("filename", filename);

        sqd.insert("homework",null, values);
        Log.e("Notice Add","Homework Added Successfully");
    }

    public Cursor getHomework(SQLiteDatabase sqd){
        String sql="select * from homework";
        Cursor dt= sqd.rawQuery(sql,null);
        return dt;
    }

    public void deleteHomework(SQLiteDatabase sqd){
        sqd.delete("homework", "",null);
        Log.e("Home Work Deleted","Notice Deleted");
    }



    public void deleteUser(SQLiteDatabase db)
    {
        db.delete("student", "",null);
        Log.e("Login Deleted","Login Deleted");

    }

    /**
     * Stores the first argument in class_id, not batch_id. Because the table has no key, every row
     * whose student_id matches is updated.
     */
    public void updateStudent(String batchid,String studentid,SQLiteDatabase sqd)
    {
        ContentValues values = new ContentValues();
        values.put("class_id",batchid);
        sqd.update(tableName,values,"student_id=?",new String[]{String.valueOf(studentid)});
        Log.e("data updated","Student update");

    }

    /**
     * Returns all student rows with columns in the order of the create statement, which the
     * activities index into.
     */
    public Cursor getEntry(SQLiteDatabase db)
    {
        String selectString = "select * from "+tableName;
        Cursor cursor = db.rawQuery(selectString,null);
        return cursor;
    }
}
