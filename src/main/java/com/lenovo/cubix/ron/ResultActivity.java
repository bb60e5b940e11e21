/*
 * Shows the logged-in student's exam results as a single-column list. onCreate shows a blocking
 * progress dialog, reads the student id saved in the "student_data" preferences, appends it to the
 * result URL and starts AsyncResult. In the background, AsyncResult fetches JSON and turns each
 * entry of its "data" array into a ResultBean in resultBeans. onPostExecute then calls getLayout,
 * which binds that list to the RecyclerView and dismisses the dialog. The list and JSON fields are
 * shared by both threads; doInBackground fills them before onPostExecute reads them.
 */
package com.lenovo.cubix.ron;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultActivity extends AppCompatActivity {

    ProgressDialog pdcons;

    String student_id;

    /**
     * Base URL that already ends in the query key; onCreate appends the id, so a stored id of 42
     * gives the base followed by result.php?student_id=42.
     */
    public String webUrl = masterParam.webUrl + "result.php?student_id=";
    ArrayList<ResultBean> arrayList;
    JSONObject jsonobject;
    JSONArray jsonarray;

    ArrayList<ResultBean> resultBeans;
    ArrayList<String> resultBean;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    RecyclerViewResultAdapter rfa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Back and outside touches cannot cancel the dialog, so only getLayout or onDestroy
        // dismisses it.
        pdcons = new ProgressDialog(this);
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        pdcons.show();

        SharedPreferences shrd = getSharedPreferences("student_data", MODE_PRIVATE);
        // Null when no id has been saved; string concatenation then appends the text "null" to the
        // URL.
        student_id = shrd.getString("student_id", null);

        // Must run before execute, because doInBackground reads webUrl.
        webUrl = webUrl + student_id;

        AsyncResult as = new AsyncResult();
        as.execute();
        custActionBar();
    }

    private class AsyncResult extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {

            // Both lists are created before the try, so when the fetch or parsing fails getLayout
            // still receives an empty list rather than null.
            resultBeans = new ArrayList<ResultBean>();
            resultBean = new ArrayList<String>();
            // If this returns null, getJSONArray below throws, and the catch leaves resultBeans
            // empty.
            jsonobject = JSONfunctions.getJSONfromURL(webUrl);

            Log.e("url is", webUrl);
            try {
                // Locate the array name in JSON
                jsonarray = jsonobject.getJSONArray("data");


                for (int i = 0; i < jsonarray.length(); i++) {
                    // Reuses the jsonobject field for each row, so after the loop it holds the
                    // last row, not the whole response.
                    jsonobject = jsonarray.getJSONObject(i);
                    // Retrieve JSON Objects
                    ResultBean myModelObj = new ResultBean();

                    // optString returns an empty string for a missing key, so an incomplete row
                    // still becomes a ResultBean instead of aborting the loop.
                    myModelObj.setMarks(jsonobject.optString("marks"));
                    myModelObj.setPercentage(jsonobject.optString("percentage"));
                    myModelObj.setGrade(jsonobject.optString("grade"));
                    myModelObj.setDescription(jsonobject.optString("description"));
                    myModelObj.setDate(jsonobject.optString("date"));
                    myModelObj.setSubject(jsonobject.optString("subject_name"));
                    resultBeans.add(myModelObj);

                }

                Log.e("url is age",resultBeans.size()+"");
            } catch (Exception e) {

                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // jsonarray is still null when the fetch failed or the response had no "data" array;
            // the toast is shown, but getLayout still runs so the dialog is dismissed.
            if (jsonarray == null) {
                Toast.makeText(getApplicationContext(), "Internet Connection Not Working:", Toast.LENGTH_LONG).show();
            }
            getLayout();
            super.onPostExecute(result);
        }
    }

    /**
     * Touches views, so it must run on the UI thread; a GridLayoutManager with span count 1 lays
     * rows out one per line.
     */
    public void getLayout() {
        RecyclerView rvResult = findViewById(R.id.recylerViewResult);
        RecyclerViewResultAdapter rvra = new RecyclerViewResultAdapter(getApplicationContext(), resultBeans);
        RecyclerView.LayoutManager glm = new GridLayoutManager(getApplicationContext(), 1);
        rvResult.setLayoutManager(glm);
        rvResult.setAdapter(rvra);


        pdcons.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity if it is destroyed before
        // loading finishes.
        pdcons.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }
        // The up arrow enabled in custActionBar arrives as android.R.id.home and behaves like the
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void custActionBar() {
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowHomeEnabled(false);
        bar.setTitle("Result");
        bar.setSubtitle("Northfield Learning Centre");
        bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.headerprimary)));
        bar.show();
        bar.setDisplayHomeAsUpEnabled(true);
    }
}
