/*
 * Shows the course material list for the stored class and opens a chosen file as a PDF. onCreate
 * puts up a blocking progress dialog and starts AsyncTestConnection; only when that probe's body
 * reads exactly "success" does AsyncHomework fetch the list from webUrl and replace the homework
 * table through SchoolDbOpenHelper. Every outcome of both tasks ends in viewData, which reads that
 * table and is where the RecyclerView gets its adapter, so stored rows still show offline.
 * downloadAndOpenPDF saves a file to external storage on a worker thread and hands it to a PDF
 * viewer through a FileProvider URI.
 */
package com.lenovo.cubix.ron;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkActivity extends AppCompatActivity {

    /**
     * Shared by both loading paths: shown in onCreate and again in downloadAndOpenPDF, and
     * dismissed by whichever step finishes or fails, as well as in onDestroy.
     */
    ProgressDialog pdcons;
    RecyclerView rv;
    RecyclerViewHomeworkAdapter rvh;
    String student_id;
    String byDate;
    SQLiteDatabase db;
    SchoolDbOpenHelper sdoh;
    TextView tv_loading;
    ArrayList<String> homework;
    /**
     * Written in AsyncHomework.doInBackground and read in its onPostExecute, which AsyncTask runs
     * afterwards, so the list is complete before it is saved; hw holds the rows viewData reads
     * back.
     */
    ArrayList<HomeWork> homeworks;
    ArrayList<HomeWork> hw;
    JSONObject jsonobject;
    JSONArray jsonarray;
    List<HomeWork> homeWork;
    /**
     * Starts as "none" so that a probe which fails before reading, leaving it untouched, cannot
     * pass the "success" check.
     */
    String testResult = "none";
    Context context = this;
    String class_id = "";
    int check = 0;
    int checkM = 0;
    /**
     * webUrl is overwritten in onCreate with the class-specific list address, while conUrl keeps
     * the base address for the connection probe.
     */
    String webUrl = masterParam.webUrl;
    String conUrl = masterParam.webUrl;
    String werUrl = "";
    String dest_file_path = "";


    /**
     * Download progress shared with downloadFile: downloadedSize sums bytes written, totalsize
     * holds the reported Content-Length and per is their ratio as a percentage.
     */
    int downloadedSize = 0;
    String download_file_url = masterParam.profileImagePath+"156865-ITR1_17-18.pdf";
    ProgressDialog pdNoticeDownload;
    int totalsize;
    float per = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);



        int PERMISSION_ALL = 0;
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Asks for write access when it is not granted; the next check asks for read access only
        // when neither read nor write is granted, both with request code 0.
        if (ActivityCompat.checkSelfPermission(HomeWorkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(HomeWorkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {

            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS,
                    PERMISSION_ALL
            );

        }

        if (ActivityCompat.checkSelfPermission(HomeWorkActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(HomeWorkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_ALL
            );

        }


        Log.e(download_file_url,"pdf is");

        // instantiate it within the onCreate method
        pdcons = new ProgressDialog(this);
        // Non-cancelable and indeterminate, so the screen stays blocked until some path calls
        // dismiss.
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait Course Material Downloading");

        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        pdcons.show();

        SharedPreferences sharedPreferences = getSharedPreferences("student_data", MODE_PRIVATE);
        // A missing key gives null, and string concatenation then puts "class_id=null" into
        // webUrl.
        student_id = sharedPreferences.getString("student_id", null);
        class_id = sharedPreferences.getString("class_id", null);

        webUrl = masterParam.webUrl+"getuploaddoc.php?class_id="+class_id;

        Date todaysdate = Calendar.getInstance().getTime();

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String current_date = dateFormatter.format(todaysdate);

        byDate = current_date;

        rv =findViewById(R.id.recyclerViewHomework);



        rvh = new RecyclerViewHomeworkAdapter(getApplicationContext(), homeworks);

        Date curr_date = Calendar.getInstance().getTime();
        SimpleDateFormat monthNameFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String formatted_date = monthNameFormatter.format(curr_date);

        SimpleDateFormat formatter_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date mdate = new Date(formatted_date);

        String dayOfTheWeek = (String) DateFormat.format("EEEE", mdate); // Thursday

        String day          = (String) DateFormat.format("dd",   mdate); // 20
        String monthString  = (String) DateFormat.format("MM",  mdate);
        String year         = (String) DateFormat.format("yyyy",   mdate);



        // Holds the strings "2001" through "2018", 18 entries, with "2001" at index 0.
        ArrayList<String> masterList = new ArrayList<String>();

        for (int i=2001;i<=2018;i++) {

            Log.e("Arrya is",String.valueOf(i));
            masterList.add(String.valueOf(i));
        }

        int arrayPosition =0;

        // Scans indices 0 to 16, "2001" to "2017": a match stores its index, e.g. "2005" gives 4,
        // and without one arrayPosition stays 0.
        for (int i=0;i<=16;i++){


            String yearM = masterList.get(i);

            if (yearM.equals(year)){

               arrayPosition = i;
                break;


            }


        }


        int calYear = Integer.parseInt(day);
        int calDate = Integer.parseInt(monthString);

        // Starts the chain whose onPostExecute chooses between a fresh download and the stored
        // list.
        AsyncTestConnection asyncTestConnection = new AsyncTestConnection();
        asyncTestConnection.execute("what");

        // The task's onPostExecute is posted to the main thread and cannot run before onCreate
        // returns, so the bar is set up before any result shows.
        custActionBar();

    }


    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        pdcons.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }


        if (item.getItemId() == android.R.id.home) {
            // Go to previous page when action bar back button is clicked
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * getSupportActionBar returns null when the theme provides no action bar, so this needs a
     * theme that has one. The Up arrow it enables arrives as android.R.id.home in
     * onOptionsItemSelected.
     */
    public void custActionBar() {
        // To Add Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("Course Material");
        actionBar.setSubtitle("Sample Learning Centre");


        // New Color Code For Action Bar
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.headerprimary)));
        // To Show Action Bar
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);


    }


    /**
     * Builds one HomeWork per cursor row from columns 1 and 2 and shows them in a one-column grid
     * with a new adapter. It reads only the local table, so the offline and empty-result paths
     * still show earlier rows.
     */
    public void viewData(){

        sdoh = new SchoolDbOpenHelper(context);
        db = sdoh.getWritableDatabase();
        Cursor cr = sdoh.getHomework(db);
        hw = new ArrayList<HomeWork>();


        while (cr.moveToNext()) {

            Log.e("aaa4",cr.getString(1));
            hw.add(new HomeWork(cr.getString(1), cr.getString(2)));
        }
        // Both are closed before the adapter is built, since hw already holds the strings read
        // from the cursor.
        cr.close();
        sdoh.close();

        RecyclerView mRecyclerView = findViewById(R.id.recyclerViewHomework);
        RecyclerViewHomeworkAdapter mAdapter = new RecyclerViewHomeworkAdapter(this, hw);

        GridLayoutManager glm = new GridLayoutManager(getApplicationContext(), 1);

        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setAdapter(mAdapter);
    }





    /**
     * Runs downloadFile on a new thread, then starts an app that views application/pdf.
     * getUriForFile uses the authority package name plus ".fileprovider" and throws unless that
     * provider covers the saved file; that, a null file, or no viewer all end in only dismissing
     * the dialog.
     */
    public void downloadAndOpenPDF(final String fileUrl) {
       Log.e("Number is",fileUrl);
        pdcons.show();
        new Thread(new Runnable() {
            public void run() {

                try {
                    Uri path = FileProvider.getUriForFile(HomeWorkActivity.this, getPackageName() + ".fileprovider", downloadFile(fileUrl));
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    // The read grant lets the viewer open the content URI without storage
                    // permission of its own.
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(pdfIntent);
                    // The activity finishes once the viewer is started, so leaving the viewer does
                    // not come back to this list.
                    finish();
                    pdcons.dismiss();

                }
                catch(ActivityNotFoundException e) {
                    pdcons.dismiss();
                }
                catch(Exception e)
                {
                    pdcons.dismiss();

                }

            }
        }).start();

    }

    /**
     * Streams the GET response into a new file at the external storage root and returns it. Every
     * exception is caught after dismissing the dialog: a failure before the File is made returns
     * null, a later one returns the file as far as written.
     */
    File downloadFile(String fileUrl) {
        File file = null;
        try {

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            //connect
            urlConnection.connect();

            //set the path where we want to save the file
            File SDCardRoot = Environment.getExternalStorageDirectory();
            Random number = new Random();
            // nextInt(934) gives 0 to 933, so names run from RON65.pdf to RON998.pdf; a draw of
            // 347 gives RON412.pdf.
            int random = number.nextInt(934) + 65;
            //create a new file, to save the downloaded file
             dest_file_path = "RON"+random+".pdf";
            file = new File(SDCardRoot,dest_file_path);

            FileOutputStream fileOutput = new FileOutputStream(file);

            //Stream used for reading the data from the internet
            InputStream inputStream = urlConnection.getInputStream();

            //this is the total size of the file which we are downloading
            totalsize = urlConnection.getContentLength();

            //create a buffer...
            byte[] buffer = new byte[1024 * 1024];
            int bufferLength = 0;

            // read returns -1 at end of stream, ending the loop; per updates after each chunk,
            // e.g. 524288 of 2097152 bytes gives 25.0.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                per = ((float)downloadedSize/totalsize) * 100;

            }

            fileOutput.close();
            inputStream.close();


        } catch (final MalformedURLException e) {
            pdcons.dismiss();
        } catch (final IOException e) {
            pdcons.dismiss();
        } catch (final Exception e) {
            pdcons.dismiss();
        }

        return file;
    }

    void setTextError(final String message, final int duration) {
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }


    void setText(final String txt) {
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }




    /**
     * Loads the class material list from webUrl in the background and, on the main thread, either
     * reports that none exists or replaces the stored rows before showing them.
     */
    private class AsyncHomework extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... params) {


            // Create an array
            homeworks = new ArrayList<HomeWork>();
            homework = new ArrayList<String>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = JSONfunctions
                    .getJSONfromURL(webUrl);
            Log.e("url is",webUrl);


            try {

                // A null response or a body without a "data" array throws here, before any add, so
                // homeworks stays empty and onPostExecute reports no material.
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    HomeWork hm =  new HomeWork();

                       hm.setTitle(jsonobject.optString("title"));
                       hm.setFilename(jsonobject.optString("file"));



                    homeworks.add(hm);
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // The table is left as it is, so viewData shows rows saved by an earlier load.
            if (homeworks.isEmpty()) {
                Toast.makeText(getApplicationContext(), "No Material Available", Toast.LENGTH_LONG).show();
                pdcons.dismiss();
                viewData();

            }
            else {
                Log.e("aao to sahi", "yaha");
                sdoh = new SchoolDbOpenHelper(context);

                db = sdoh.getWritableDatabase();

                // Clearing first and then inserting every fetched item makes the table match the
                // latest server list instead of adding to it.
                sdoh.deleteHomework(db);
                Log.e("aao to sahi", "yaha bhi1");
                int s = homeworks.size();
                for (int i = 0; i < s; i++) {

                    sdoh.addHomework(homeworks.get(i).getTitle().toString(), homeworks.get(i).getFilename().toString(), db);

                }

                sdoh.close();
                db.close();
                pdcons.dismiss();
                viewData();

            }

            super.onPostExecute(args);
        }
    }



    /**
     * Fetches conUrl plus "testconnection.php" and lets AsyncHomework run only if the body says
     * "success".
     */
    public class AsyncTestConnection extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... data) {


            String strData = data[0];
            // Connect to the internet now

            String wUrl = conUrl+"testconnection.php";

            String finalUrl = wUrl.replaceAll(" ","%20");


            try {

                URL url = new URL(finalUrl);
                URLConnection feedConn = url.openConnection();
                // getHeaderField sends the request; a Location header is followed once by a second
                // connection, with no further hops.
                String newURL = feedConn.getHeaderField("Location");
                if (newURL != null) {
                    url = new URL(newURL);
                    feedConn = url.openConnection();
                }

                BufferedReader br = new BufferedReader(
                        new InputStreamReader(
                                feedConn.getInputStream()));

                StringBuffer buf = new StringBuffer();
                if(br != null) {
                    String data1 = null;
                    // readLine drops line ends and lines are joined with nothing between them, so
                    // a body of "success\n" becomes "success".
                    while ((data1=br.readLine()) != null) {
                        buf.append(data1);
                    }
                    br.close();
                }
                br.close();


                Log.d("Check Stram == ", buf.toString());
                testResult = buf.toString();




            }catch(Exception e){
                // Returning here leaves testResult unchanged, so the else branch in onPostExecute
                // runs.
                Log.d("Exception URLs",e.toString());
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Exact, case-sensitive comparison: "Success" or " success" counts as a failed probe.
            if(testResult.equals("success")) {

                AsyncHomework asynhw = new AsyncHomework();
                asynhw.execute();

            } else {

                pdcons.dismiss();
                Toast.makeText(getApplicationContext(),"Internet Connection Not Working:",Toast.LENGTH_LONG).show();
                viewData();

            }


        }

    }

}
