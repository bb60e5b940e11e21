/*
 * Shows the student's library loans, refreshing a local SQLite copy when the server answers and
 * falling back to that copy when it does not. onCreate shows a blocking dialog and starts
 * AsyncTestConnection, whose onPostExecute either starts AsyncLibrary or goes straight to
 * getLibrary. AsyncLibrary downloads and parses the rows and, when there are any, replaces the
 * library table with them. Every path ends in getLibrary, which builds the list from the database
 * rather than from the downloaded beans, so offline it shows what the last successful download
 * stored. The tasks share state through the activity's fields: url, student_id, libraryBeans,
 * testResult and the dialog.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestActivity extends AppCompatActivity {
    ArrayList<HomeWork> hw;
    ArrayList<LibraryBean> libraryBeans;
    ArrayList<LibraryBean> libi;

    /**
     * Stays "none" if the connection check throws before a body is read, so the equals test in
     * AsyncTestConnection.onPostExecute fails and the offline path runs.
     */
    String testResult="none";
    String student_id="";
    Context context = this;
    ProgressDialog pdLibraryDownload;
    SQLiteDatabase db;
    SchoolDbOpenHelper sdoh;
    JSONArray jsonarray;
    /**
     * Read once when the activity is constructed; a later reassignment of masterParam.webUrl does
     * not reach this field.
     */
    String url = masterParam.webUrl;
    JSONObject jsonobject;

    ArrayList<String> library;
    String class_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        custActionBar();
        SharedPreferences sp = getSharedPreferences("student_data",MODE_PRIVATE);
        // Null when no id has been saved; string concatenation in AsyncLibrary then writes the
        // text "null" into the query.
        student_id = sp.getString("student_id",null);

        // The dialog cannot be cancelled by the user. AsyncLibrary dismisses it on both its empty
        // and non-empty paths, and the offline path dismisses it too.
        pdLibraryDownload = new ProgressDialog(this);
        pdLibraryDownload.setCancelable(false);
        pdLibraryDownload.setMessage("Please Wait.......");
        pdLibraryDownload.setCanceledOnTouchOutside(false);
        pdLibraryDownload.setIndeterminate(true);
        pdLibraryDownload.show();
        AsyncTestConnection atc = new AsyncTestConnection();
        atc.execute("user");
    }
    /**
     * Rebuilds the list from whatever the library table holds; here it is called from the tasks'
     * onPostExecute, so the query runs on the main thread.
     */
    public void getLibrary()
    {
        Log.e("aaa1","2");

        sdoh = new SchoolDbOpenHelper(context);
        db = sdoh.getReadableDatabase();

        Cursor aCursor = sdoh.getLibrary(db);

        Log.e("aaa2",""+aCursor.getCount());
        libi = new ArrayList<>();
        Log.e("aaa3",""+libi.size());
        RecyclerViewLibraryAdapter rfa;
        // moveToNext starts before the first row, so an empty table gives an empty list and an
        // empty RecyclerView rather than an error.
        while(aCursor.moveToNext()){

            // Columns are read by position, 0 to 6, straight into the constructor, so the column
            // order of sdoh.getLibrary's query must match the LibraryBean constructor's parameter
            // order.
            libi.add(new LibraryBean(aCursor.getString(0),
                    aCursor.getString(1),
                    aCursor.getString(2),
                    aCursor.getString(3),
                    aCursor.getString(4),
                    aCursor.getString(5),
                    aCursor.getString(6)));
        }
        // Closed before the views are bound; the beans already hold the strings read above, so the
        // adapter needs neither cursor nor database.
        aCursor.close();
        sdoh.close();
        Log.e("msg is",libi.size()+"");


        RecyclerView recyclerView= findViewById(R.id.recyclerview_library);

        rfa = new RecyclerViewLibraryAdapter(this, libi);

        // A span count of 1 lays the grid out as a single-column list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rfa);


    }
    public void custActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("Library");
        actionBar.setSubtitle("Example Learning Centre");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,  R.color.headerprimary)));
        actionBar.show();
        // Makes the up arrow deliver android.R.id.home, which onOptionsItemSelected turns into a
        // back press.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window when it is
        // destroyed while a task is still running.
        pdLibraryDownload.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
    /**
     * Downloads the student's loans in the background, then stores them and refreshes the list on
     * the main thread.
     */
    private class AsyncLibrary extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params) {

            libraryBeans = new ArrayList<>();
            library = new ArrayList<>();

            // If no object comes back, getJSONArray below throws, the exception is caught and
            // libraryBeans stays empty.
            jsonobject = JSONfunctions.getJSONfromURL(url + "getlibrary.php?student_id=" +student_id);
            Log.e("url is",url + "getlibrary.php?student_id=" +student_id);
            try {

                jsonarray = jsonobject.getJSONArray("data");

                for(int i = 0; i < jsonarray.length(); i++){
                    // The jsonobject field is reused for each element, so after the loop it holds
                    // the last row, not the whole response.
                    jsonobject = jsonarray.getJSONObject(i);
                    LibraryBean bean = new LibraryBean();

                    // optString turns a missing key into an empty string, so these setters receive
                    // text rather than null for absent fields.
                    bean.setBook_name(jsonobject.optString("book_name"));

                    bean.setIssue_date(jsonobject.optString("issue_date"));
                    bean.setSubmit_date(jsonobject.optString("submit_date"));
                    bean.setActual_submit_date(jsonobject.optString("actual_submit_date"));
                    bean.setFine_day(jsonobject.optString("fine_day"));
                    bean.setWriter(jsonobject.optString("writer_name"));
                    bean.setStatus(jsonobject.optString("status"));

                    libraryBeans.add(bean);
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void args) {
            // Empty means no rows or a failed fetch; the table is then left as it was and the
            // cached rows are shown.
            if(libraryBeans.isEmpty()){
                Toast.makeText(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG).show();
                pdLibraryDownload.dismiss();
                getLibrary();
            }
            else{
                sdoh = new SchoolDbOpenHelper(context);
                db = sdoh.getWritableDatabase();

                // Clearing before inserting makes the table mirror this response; without it, each
                // refresh would add the same rows again.
                sdoh.deleteLibrary(db);

                int siz = libraryBeans.size();
                for (int i = 0; i < siz; i++) {
                    // Arguments follow addLibrary's order (issue date, submit date, actual submit
                    // date, fine days, book name, writer, status, db), not the JSON order, so
                    // reordering either side silently swaps columns.
                    sdoh.addLibrary(libraryBeans.get(i).getIssue_date().toString(),
                            libraryBeans.get(i).getSubmit_date(),
                            libraryBeans.get(i).getActual_submit_date().toString(),
                            libraryBeans.get(i).getFine_day().toString(),
                            libraryBeans.get(i).getBook_name().toString(),
                            libraryBeans.get(i).getWriter().toString(),
                            libraryBeans.get(i).getStatus(),
                            db);

                }
                sdoh.close();

                pdLibraryDownload.dismiss();

                getLibrary();

            }

            super.onPostExecute(args);
        }
    }

    /**
     * Checks that the server answers before any data is requested; only the response body text
     * decides which path follows.
     */
    public class AsyncTestConnection extends AsyncTask<String, Void,Void>
    {
        @Override
        protected Void doInBackground(String... params) {
            final String inp = params[0];
            String url_select = url + "testconnection.php";

            // Percent-encodes spaces, so a base path containing "my app" becomes "my%20app".
            url_select = url_select.replaceAll(" ", "%20");
            Log.d("xxx",url_select);
            try {
                URL urlc = new URL(url_select);
                URLConnection conn = urlc.openConnection();
                // Asking for a header sends the request. Only one redirect hop is followed by
                // hand; the second connection's own Location header is not checked.
                String redirect = conn.getHeaderField("Location");

                // Follow a redirect manually if the server sends one
                URLConnection conn1;
                if(redirect != null)
                {
                    urlc = new URL(redirect);
                    conn1 = urlc.openConnection();
                }
                else
                {
                    conn1 = conn;
                }

                // Read server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn1.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String line = "";

                if (reader != null) {
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                }

                reader.close();
                Log.d("Check Stram == ", sb.toString());
                // Set only after a full read; an exception anywhere above leaves the previous
                // value.
                testResult = sb.toString();

            } catch (Exception ex) {
                Log.d("Exception URLs", ex.toString());
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Exact, case-sensitive match: "success" passes, while "Success" or "success " with a
            // trailing space takes the offline path.
            if (testResult.equals("success")){
                Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_LONG).show();

                AsyncLibrary async = new AsyncLibrary();
                async.execute();
            }else {
                // Offline path: no download is attempted, the dialog closes and the list shows the
                // cached rows.
                Toast.makeText(getApplicationContext(), "Internet Connection Not Working:", Toast.LENGTH_LONG).show();

                pdLibraryDownload.dismiss();
                getLibrary();
            }

        }
    }

}
