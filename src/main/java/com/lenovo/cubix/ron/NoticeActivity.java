/*
 * Shows school notices, using the network when it answers and local storage otherwise. onCreate
 * shows a blocking progress dialog and requests testconnection.php on a background thread. If the
 * reply body is exactly "success", AsyncNotice downloads notice.php and replaces the local notice
 * table with the parsed items. Otherwise the notices already stored are shown. getNotice is the
 * only display path: it reads the table through SchoolDbOpenHelper into a single-column
 * RecyclerView. Each branch dismisses the dialog before calling it. testResult, notices and
 * jsonobject are written on the background thread and read in onPostExecute.
 */
package com.lenovo.cubix.ron;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeActivity extends AppCompatActivity {

    ProgressDialog pdNoticeDownload;
    /**
     * Base URL; the endpoint file names are appended to it.
     */
    String url = masterParam.webUrl;
    /**
     * Stays "" when the request fails, so the check in onPostExecute falls through to the offline
     * branch.
     */
    String testResult="";

    JSONObject jsonobject;
    JSONArray jsonarray;
    ArrayList<Notice> notices;
    ArrayList<String> notice;

    SchoolDbOpenHelper sdoh;
    SQLiteDatabase db;

    List<Notice> noti;

    Button btnLogin;
    EditText txtDob, txtRegistration;
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        custActionBar();
        pdNoticeDownload = new ProgressDialog(NoticeActivity.this);
        // Neither back nor an outside touch closes the dialog; only the dismiss calls in code do.
        pdNoticeDownload.setCancelable(false);
        pdNoticeDownload.setMessage("Please Wait.......");
        pdNoticeDownload.setCanceledOnTouchOutside(false);
        pdNoticeDownload.setIndeterminate(true);
        pdNoticeDownload.show();

        new AsyncTestConnection().execute("sample");
        Log.e("aaa1","0");
        Log.e("aaa1","1");
    }

    public void  getNotice()
    {
        Log.e("aaa1","2");
        sdoh = new SchoolDbOpenHelper(context);
        db = sdoh.getReadableDatabase();

        // Columns 1, 2 and 3 are passed to the Notice constructor in that order; column 0 is
        // skipped.
        Cursor cr = sdoh.getNotice(db);
        Log.e("aaa2",""+cr.getCount());

        // Rebuilt on every call, so the list reflects only the current table contents.
        noti=new ArrayList<Notice>();
        Log.e("aaa3",""+noti.size());
        while (cr.moveToNext())
        {
            noti.add(new Notice(cr.getString(1),cr.getString(2),cr.getString(3)));
        }
        cr.close();
        sdoh.close();


        Log.e("msg is",noti.size()+"");

        RecyclerView rv=findViewById(R.id.recylerViewNotice);
        RecyclerViewNoticeAdapter rda=new RecyclerViewNoticeAdapter(this,noti);
        // A span of 1 makes the grid a single-column list.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
        rv.setAdapter(rda);
    }

    //--------Check Test Connection ---
    public class AsyncTestConnection extends AsyncTask<String, Void, Void>
    {
        @Override
        protected Void doInBackground(String... sData){
            String a = sData[0];

            String TestConnectionUrl = url + "testconnection.php";
            // Only spaces are encoded, e.g. "a b/testconnection.php" becomes
            // "a%20b/testconnection.php".
            TestConnectionUrl   = TestConnectionUrl.replaceAll(" ", "%20");
            Log.d("xxx", TestConnectionUrl);
            try {
                URL url_timer = new URL(TestConnectionUrl);
                URLConnection conn_timer = url_timer.openConnection();
                // HttpURLConnection follows same-protocol redirects by itself, so a Location
                // header here marks one it did not follow. Only that one hop is taken.
                String location_timer = conn_timer.getHeaderField("Location");
                URL url1 = null;
                URLConnection conn1 = null;

                // Follow a redirect if the server sent one
                if(location_timer != null) {
                    url1 = new URL(location_timer);
                    conn1 = url1.openConnection();
                } else {
                    conn1 = conn_timer;
                }

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(conn1.getInputStream()));
                // Lines are joined without separators, so a reply of "success" plus a newline
                // still matches the check below. Any other text in the body makes it fail.
                StringBuffer sb = new StringBuffer();

                String line = "";
                if(in != null){
                    while ((line = in.readLine()) != null){
                        sb.append(line);
                    }
                    in.close();
                }

                in.close();
                String p = sb.toString();
                Log.d("Check Stram == ", p);
                testResult   = p;
            } catch (Exception e){

                Log.d("Exception URLs", e.toString());
            }

            return null;
        }

    @Override
    protected void onPostExecute(Void result)
    {

        // Exact, case-sensitive match.
        if(testResult.equals("success"))
        {
            Toast.makeText(getApplicationContext(),"success", Toast.LENGTH_LONG).show();
            // The download starts only after the test succeeds. The dialog stays up until
            // AsyncNotice finishes.
            new AsyncNotice().execute();

        }

        else
        {
            String msg = "Internet Connection Not Working:";
            Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();

            // Show the notices stored locally
            pdNoticeDownload.dismiss();
            getNotice();
        }
    }
}
    //----End Test Connection--------

    private class AsyncNotice extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Both lists are replaced on each run, so a retry does not add to the old results.
            notices = new ArrayList<Notice>();
            notice = new ArrayList<String>();
            jsonobject = JSONfunctions.getJSONfromURL(url + "notice.php");
            Log.e("url is",url + "notice.php");

            try {

                // Expects a top-level object with a "data" array. A parse error stops the loop and
                // keeps the items added so far.
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    Notice note = new Notice();


                    // optString returns "" for a missing key, so an element without "info" or
                    // "date" still becomes a Notice. The title is fixed.
                    note.setInformation(jsonobject.optString("info"));
                    note.setDate(jsonobject.optString("date"));
                    note.setTitle("Notice");

                    notices.add(note);

                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty result leaves the local table untouched and shows the stored notices.
            if (notices.isEmpty()) {
                Toast.makeText(getApplicationContext(), "No Notice Available", Toast.LENGTH_LONG).show();
                pdNoticeDownload.dismiss();
                getNotice();

            } else {
                //insert data in Local Database
                sdoh=new SchoolDbOpenHelper(context);
                db=sdoh.getWritableDatabase();
                sdoh.deleteNotice(db);
                int count = notices.size();
                for(int i=0;i<count;i++)
                {

                  // Arguments are passed as information, date, title, followed by the open
                  // database.
                  sdoh.addNotice(notices.get(i).getInformation().toString(),notices.get(i).getDate().toString(),notices.get(i).getTitle().toString(),db);
                }
                sdoh.close();

                pdNoticeDownload.dismiss();

                getNotice();
            }
            super.onPostExecute(result);
        }
    }
    public void custActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        // Requires the theme to supply an action bar; otherwise getSupportActionBar returns null
        // and these calls throw.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("Notice");
        actionBar.setSubtitle("Northfield School");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.headerprimary)));
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the window if the activity closes while
        // it is still showing.
        pdNoticeDownload.dismiss();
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

        // The up arrow enabled in custActionBar behaves like back.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
