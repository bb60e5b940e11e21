/*
 * Shows a student's attendance on a month calendar, preferring fresh server data and falling back
 * to the local database. On creation it shows a progress dialog, reads the student and batch ids
 * from shared preferences, registers the month-change listener and starts a connection probe. Only
 * a probe body of exactly "success" starts the attendance download, which rewrites the stored rows
 * when it returns at least one record. Every path ends in getAttendance, which sorts the stored
 * rows into present, absent and leave date sets, decorates the calendar, shows the totals and
 * closes the dialog. After that, each month change recounts only that month from the database.
 */
package com.lenovo.cubix.ron;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceActivity extends AppCompatActivity {
    TextView txtPresent;
    TextView txtAbsent;
    TextView txtLeave;
    /**
     * Set when the instance is constructed; used as the Context for the database helpers and for
     * the colour lookup.
     */
    Context context = this;
    List<Notice> noti;
    SQLiteDatabase db;
    /**
     * Present, absent and leave dates. Because they are sets, a date stored twice with the same
     * status is counted once.
     */
    HashSet<CalendarDay> listP;
    HashSet<CalendarDay> listA;
    HashSet<CalendarDay> listL;
    /**
     * Trace text built from leave and absent rows. It is reset to empty in onCreate and again at
     * the start of getAttendance.
     */
    String doutpur;
    List<CalendarDay> calendarDayList;
    /**
     * Holds the argument passed to data, then the displayed month after each month change.
     */
    int month = 0;
    String ans;
    JSONObject jsonobject;
    JSONArray jsonarray;
    ArrayList<String> attandanceBean;
    ArrayList<AttendanceBean> attendanceBeans;

    String url = masterParam.webUrl;
    String student_id, batch_id;
    MaterialCalendarView mcv;
    /**
     * Stays empty unless the probe reads a response body, so a failed probe compares unequal to
     * "success".
     */
    String testResult = "";
    SchoolDbOpenHelper sdoh;
    ProgressDialog pdNoticeDownload,pdcons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        pdcons = new ProgressDialog(AttendanceActivity.this);
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        // This later call overrides the false set two lines above, so a touch outside the dialog
        // closes it.
        pdcons.setCanceledOnTouchOutside(true);
        pdcons.show();
        doutpur="";
        txtPresent = findViewById(R.id.txtPresent);
        txtAbsent = findViewById(R.id.txtAbsent);
        txtLeave = findViewById(R.id.txtLeave);

        calendarDayList = new ArrayList<>();

        // 05 and 06 are octal literals equal to 5 and 6; a digit 8 or 9 written this way would not
        // compile.
        calendarDayList.add(CalendarDay.from(2018, 05, 06));
        SharedPreferences preferences = getSharedPreferences("student_data", Context.MODE_PRIVATE);
        // If a key was never saved this gives null, and string concatenation then puts the text
        // "null" into the request URL.
        student_id = preferences.getString("student_id", null);

        batch_id = preferences.getString("batch_id", null);

        listP = new HashSet<>();
        listA = new HashSet<>();
        listL = new HashSet<>();
        mcv = findViewById(R.id.calendarView);
        // Registers the month listener before any data is loaded, so month changes are handled
        // even while the download is still running.
        data(0);
        // The probe reads jo[0], so at least one argument must be passed or doInBackground fails.
        new AsyncTestConnection().execute("robin");
        custActionBar();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it is not left attached to the window if the activity closes
        // before loading finishes.
        pdcons.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here and does nothing else.
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Makes the action-bar up arrow behave like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Styles the support action bar with a title, a subtitle and the header colour, and shows the
     * up arrow that onOptionsItemSelected maps to back.
     */
    public void custActionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("Attendance");
        actionBar.setSubtitle("Sample School");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.headerprimary)));
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Runs on the main thread once the network path has finished, whatever its outcome. The three
     * sets are not cleared here, so they add to anything collected by an earlier call.
     */
    public void getAttendance(){
        Log.e("aaa1", "2");
        sdoh = new SchoolDbOpenHelper(context);
        db = sdoh.getReadableDatabase();
        Cursor cursor = sdoh.getAttendance(db);
        Log.e("aaa2",""+cursor.getCount());
        noti = new ArrayList<>();
        Log.e("aaa3",""+noti.size());
        doutpur="";
        // column 1 holds the status ("1" present, "2" leave, "0" absent); columns 4, 3, 2 hold year, month, day
        while (cursor.moveToNext()) {
               if(cursor.getString(1).equals("1"))
               {
                   listP.add(CalendarDay.from(cursor.getInt(4), cursor.getInt(3), cursor.getInt(2)));
               }
               else if(cursor.getString(1).equals("2"))
               {
                   // For a leave row on day 14 this appends ",2:214", because the status text and
                   // the day number are joined with no separator.
                   doutpur=doutpur+",2:"+cursor.getString(1)+cursor.getInt(2);

                   listL.add(CalendarDay.from(cursor.getInt(4), cursor.getInt(3), cursor.getInt(2)));
               }
               else if(cursor.getString(1).equals("0"))
               {
                   doutpur=doutpur+",0:"+cursor.getString(1)+cursor.getInt(2);

                   listA.add(CalendarDay.from(cursor.getInt(4), cursor.getInt(3), cursor.getInt(2)));
               }
        }
        cursor.close();
        sdoh.close();

        // Each decorator is built after the loop and copies its set, so dates added to the sets
        // later do not change the calendar.
        mcv.addDecorator(new SundayDecorator(this));
        mcv.addDecorator(new EventDecorator(this, listP));
        mcv.addDecorator(new AbsentDecorator(this, listA));
        mcv.addDecorator(new LeaveDecorator(this,listL));
        // These are totals across every stored month, unlike the per-month counts shown by the
        // month listener.
        txtPresent.setText("Present:\n"+listP.size());
        txtAbsent.setText("Absent:\n"+listA.size());
        txtLeave.setText("Leave:\n"+listL.size());
        // This is where the loading dialog closes on every download path.
        pdcons.dismiss();
    }

    /**
     * The m argument only seeds the month field. The listener does the real work, recounting that
     * month's rows from the database whenever the calendar moves to another month.
     */
    public void data(final int m) {
        this.month=m;
        mcv.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
               month= date.getMonth();
                sdoh = new SchoolDbOpenHelper(context);
                db = sdoh.getReadableDatabase();
                // The month number is passed as text; for example, 4 becomes "4".
                Cursor cursor = sdoh.getMonthAttendance(month+"",db);
                // The counters restart at zero on each change, so the labels show only the newly
                // displayed month.
                int p =0,a=0,l=0;
                while (cursor.moveToNext()) {
                    if(cursor.getString(1).equals("1"))
                    {
                        ans=ans+","+cursor.getString(1)+":dt1:"+cursor.getString(2);
                        p=p+1;
                    }
                    else if(cursor.getString(1).equals("2"))
                    {
                        ans=ans+","+cursor.getString(1)+":dt2:"+cursor.getString(2);
                        l=l+1;
                    }
                    else if(cursor.getString(1).equals("0"))
                    {
                        ans=ans+","+cursor.getString(1)+":dt0:"+cursor.getString(2);
                        a=a+1;
                    }
                }
                txtPresent.setText("Present:\n"+p);
                txtAbsent.setText("Absent:\n"+a);
                txtLeave.setText("Leave:\n"+l);
                sdoh.close();
                db.close();
                cursor.close();
            }
        });
    }

    /**
     * Downloads this student's attendance as JSON off the main thread, then writes it to the local
     * table on the main thread.
     */
    private class AsyncAttendance extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            attendanceBeans = new ArrayList<AttendanceBean>();
            attandanceBean = new ArrayList<String>();
            jsonobject = JSONfunctions.getJSONfromURL(url + "getattendance.php?student_id="+student_id+"&batch_id="+batch_id);
            Log.e("url is", url+"getattendance.php?student_id="+student_id+"&batch_id="+batch_id);
            // Any failure, including a missing data array, is caught and logged. attendanceBeans
            // then keeps whatever was parsed before the failure.
            try {
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {

                    // Reuses the shared jsonobject field for each array element.
                    jsonobject = jsonarray.getJSONObject(i);
                    AttendanceBean attendanceBean = new AttendanceBean();
                    // optString gives an empty string for a missing key instead of throwing.
                    attendanceBean.setAttendance(jsonobject.optString("Attendance"));
                    attendanceBean.setDate(jsonobject.optString("date"));
                    attendanceBean.setMonth(jsonobject.optString("month"));
                    attendanceBean.setYear(jsonobject.optString("year"));
                    attendanceBeans.add(attendanceBean);
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // Only a non-empty result touches the table, so a failed or empty download leaves the
            // previously stored rows to be displayed.
            if (!attendanceBeans.isEmpty()) {
                sdoh = new SchoolDbOpenHelper(context);
                db = sdoh.getWritableDatabase();
                // Clearing runs before any insert on the same writable database.
                sdoh.deleteAttendance(db);
                int e = attendanceBeans.size();

                for (int h = 0; h < e; h++) {
                    // The year is read straight from the bean's field; the other three values come
                    // through getters.
                    sdoh.addAttendance(attendanceBeans.get(h).getAttendance(), attendanceBeans.get(h).getDate(), attendanceBeans.get(h).getMonth(), attendanceBeans.get(h).year, db);
                }
                sdoh.close();
                // Both branches end in getAttendance, which closes the progress dialog.
                getAttendance();
            } else {
                Toast.makeText(getApplicationContext(), "No Attendance Available",Toast.LENGTH_LONG).show();
                getAttendance();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Probes the server's test endpoint before any download. The body it reads decides whether the
     * download runs or the activity falls back to stored data.
     */
    public class AsyncTestConnection extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... jo) {
            URL url1 = null;
            URLConnection conn = null;
            String test = jo[0];

            String openurl = url + "testconnection.php";
            // Only spaces are escaped; for example, "a b/" becomes "a%20b/".
            openurl = openurl.replaceAll(" ", "%20");
            Log.d("xxx", openurl);
            try {
                url1 = new URL(openurl);

                conn = url1.openConnection();
                String headerLocation = conn.getHeaderField("Location");

                // if there's a header, assume that it is a redirect
                if (headerLocation != null) {
                    // Only one redirect hop is followed; a Location header on the second
                    // connection is ignored.
                    url1 = new URL(headerLocation);

                    // and grab the new connection
                    conn = url1.openConnection();
                }

                BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
                String strg = "";
                // Lines are joined without separators, so a body of "succ" and "ess" on two lines
                // reads as "success".
                StringBuffer psf = new StringBuffer();
                if (br != null) {
                    while ((strg = br.readLine()) != null) {
                        psf.append(strg);

                    }
                    br.close();
                }
                br.close();
                Log.d("Check Stram == ", psf.toString());
                // Set only after a complete read. An exception leaves it at its earlier value,
                // which is empty on the first run.
                testResult = psf.toString();
                return null;

            } catch (Exception e) {
                Log.d("Exception URLs", e.toString());

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // readLine drops line breaks, so "success" followed by a newline still matches, but
            // any other extra character, such as a leading space, does not.
            if (testResult.equals("success")) {
                new AsyncAttendance().execute();

            } else {
                Toast.makeText(getApplicationContext(),
                        "Internet Connection Not Working:", Toast.LENGTH_LONG).show();
                // With no connection, the calendar is filled from whatever attendance is already
                // stored.
                getAttendance();

            }
        }

    }


}
