/*
 * Shows the logged-in student's profile. onCreate shows a blocking progress dialog, reads the name
 * for the title from the "student_data" preferences and fills the text views from the locally
 * stored student row. It also builds the photo URL from that row and starts getProfileImageAsync.
 * getProfileImageAsync downloads and decodes the photo off the UI thread, and its onPostExecute
 * shows the image and dismisses the dialog. bm and imgUrl are the state shared between onCreate
 * and the background task.
 */
package com.lenovo.cubix.ron;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;

public class StudentProfileActivity extends AppCompatActivity {
    Context context = this;
    ProgressDialog pdcons;
    TextView txtStudentName,txtStudentAddress,txtStudentContact,txtRegId,txtBatId,txtBatchName,txtBatchTime,txtCourseType,txtClass,txtDob;
    ImageView imgProfile;
    /**
     * Written by the background task and read in onPostExecute; it stays null when the download
     * fails, and setImageBitmap(null) then leaves the view empty.
     */
    Bitmap bm;
    SQLiteDatabase DB;
    SchoolDbOpenHelper sdh;
    String studentName="",imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_student_profile);
        pdcons = new ProgressDialog(this);
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        pdcons.show();

        SharedPreferences shrd = getSharedPreferences("student_data", MODE_PRIVATE);
         // Null when no name is saved; the title then reads "null's Profile".
         studentName = shrd.getString("student_name", null);
        Toast.makeText(getApplicationContext(),studentName,Toast.LENGTH_LONG).show();
        // Must come after studentName is read, because the title is built from it.
        custActionBar();

        txtStudentName=findViewById(R.id.txtStudentName);
        txtStudentAddress=findViewById(R.id.txtStudentAddress);
        txtStudentContact=findViewById(R.id.txtStudentContact);
        txtRegId=findViewById(R.id.txtRegisId);
        txtBatId=findViewById(R.id.txtBatchId);
        txtBatchName=findViewById(R.id.txtBatch);
        imgProfile=findViewById(R.id.imgProfile);


        txtBatchTime=findViewById(R.id.txtBatchTime);
        txtCourseType=findViewById(R.id.txtCourseType);
        sdh=new SchoolDbOpenHelper(context);
        DB=sdh.getReadableDatabase();

        Cursor cs=sdh.getEntry(DB);

        // With no student row the URL stays empty, new URL("") throws in the task, the catch
        // leaves bm null and the dialog is still dismissed.
        imgUrl="";
        // If the table holds several rows, each one overwrites the views, so the last row wins.
        while (cs.moveToNext())
        {
            txtStudentName.setText(cs.getString(4));
            txtStudentAddress.setText("("+cs.getString(7)+")");
            txtStudentContact.setText(cs.getString(6));
            // Indexes follow the student table's create order: 2 batch_id, 3 student_reg, 4
            // student_name, 6 contact, 7 address, 8 student_photo, 9 batch_name, 10 and 11
            // batch_from and batch_to, 12 course_type.
            txtBatId.setText("Batch Id\n"+cs.getString(2));
            txtRegId.setText("Reg. Id\n"+cs.getString(3));
            imgUrl=masterParam.profileImagePath+cs.getString(8).toString();
            txtBatchName.setText("Batch Name\n"+cs.getString(9).toString());

            String btime_from=cs.getString(10).toString();
            String btime_to=cs.getString(11).toString();

            // Keep only hours and minutes of the batch times
            String[] time1=btime_from.split(":");
            // For "09:30:00" the split gives ["09","30","00"], so the text shows "09:30". A value
            // with no ":" yields one element, and reading index 1 then throws
            // ArrayIndexOutOfBoundsException.
            String[] time2=btime_to.split(":");

            txtBatchTime.setText("Timing\n"+time1[0]+":"+time1[1]+" to "+time2[0]+":"+time2[1]);
            txtCourseType.setText("Course Type: "+cs.getString(12).toString());
            Log.e("image url is",imgUrl);
        }
        cs.close();
        // Closing here is possible because the image task only needs imgUrl, not the database.
        sdh.close();


        Log.e("image url is2",imgUrl);
        // Started after imgUrl is set, because doInBackground reads it.
        new getProfileImageAsync().execute();

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity if it is destroyed before
        // the image arrives.
        pdcons.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Empties the menu each time it is prepared, so no overflow items show; the up arrow still
        // reaches onOptionsItemSelected.
        menu.clear();

        return super.onPrepareOptionsMenu(menu);
    }

    public void custActionBar() {
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowHomeEnabled(false);
        bar.setTitle(studentName+"'s Profile");
        bar.setSubtitle("Northfield Learning Centre");
        bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.FiroziDark)));
        bar.show();
        bar.setDisplayHomeAsUpEnabled(true);
    }

    private class getProfileImageAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so the view can be updated here.
            imgProfile.setImageBitmap(bm);
            pdcons.dismiss();
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {

                URL url = new URL(imgUrl);

                URLConnection connection = url.openConnection();
                connection.connect();

                // decodeStream returns null when the bytes are not a decodable image, which also
                // leaves the view empty.
                BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                bm = BitmapFactory.decodeStream(inputStream);

                Log.e("mira", String.valueOf(bm));
                inputStream.close();

            } catch (Exception e) {
                // Output the stack trace.
                Log.e("Error", e.getMessage());
                e.printStackTrace();


            }
            return null;
        }
    }


}
