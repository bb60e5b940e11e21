/*
 * Shows a schedule for the class and batch saved in the "student_data" preferences. onCreate
 * builds the query URL from the two ids, shows a dialog and starts AsyncTimeTable, which fetches
 * and parses the rows in the background into timeTableBeans, deriving each row's weekday name from
 * its date. onPostExecute then closes the dialog and getLayout binds whatever was parsed, possibly
 * nothing, to a single-column RecyclerView; no error message is shown.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeTableActivity extends AppCompatActivity {

    ArrayList<TimeTableBean> timeTableBeans;
    ArrayList<TimeTableBean> arrayList;
    ArrayList<String> timetableBean;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    RecyclerViewTimeTabelAdapter rfa;
    ProgressDialog pdcons;
    JSONArray jsonarray;
    JSONObject jsonobject;
    public String webUrl;
    String class_id,batch_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);

        pdcons = new ProgressDialog(this);
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        // This later call overrides the false set above, so a tap outside closes the dialog.
        pdcons.setCanceledOnTouchOutside(true);
        pdcons.show();

        SharedPreferences sp = getSharedPreferences("student_data",MODE_PRIVATE);
        class_id = sp.getString("class_id",null);
        batch_id = sp.getString("batch_id",null);


        // Null ids become the text "null"; with class_id "5" and batch_id "2" the URL ends in
        // "timetable.php?class_id=5&&batch_id=2".
        webUrl = masterParam.webUrl + "timetable.php?class_id="+class_id+"&&batch_id="+batch_id;


        AsyncTimeTable ac = new AsyncTimeTable();
        ac.execute();

        // Its position after execute does not matter, since the task's onPostExecute runs later on
        // this same main thread.
        custActionBar();

    }

    /**
     * Binds timeTableBeans as it stands; the locals shadow the fields of the same names, which
     * stay unset.
     */
    public void getLayout(){


        RecyclerView.LayoutManager layoutManager;
        RecyclerViewTimeTabelAdapter rfa;

        RecyclerView recyclerView= findViewById(R.id.recylerViewTimeTable);
        // This adapter takes the list first and the context second.
        rfa = new RecyclerViewTimeTabelAdapter (timeTableBeans,getApplicationContext());
        layoutManager = new GridLayoutManager(getApplicationContext(),1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rfa);

    }

    @Override
    protected void onDestroy() {
        pdcons.dismiss();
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
    public void custActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Test Schedule");
        actionBar.setSubtitle("Example Learning Centre");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,  R.color.headerprimary)));
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    private class AsyncTimeTable extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params) {

            // Recreated on each run so rows from an earlier run are not kept.
            timeTableBeans = new ArrayList<>();
            timetableBean = new ArrayList<>();

            jsonobject = JSONfunctions.getJSONfromURL(webUrl);

            Log.e("url is",webUrl);
            try {

                jsonarray = jsonobject.getJSONArray("data");

                for(int i = 0; i < jsonarray.length(); i++){
                    jsonobject = jsonarray.getJSONObject(i);
                    TimeTableBean bean = new TimeTableBean();

                    bean.setDate(jsonobject.optString("date"));
                    bean.setSubject(jsonobject.optString("subject"));


                    //chnage week name
                    DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                    DateFormat outputFormat = new SimpleDateFormat("EEEE");
                    Date date = inputFormat.parse(jsonobject.optString("date"));
                    String outputDateStr = outputFormat.format(date);
                    bean.setDay(outputDateStr);
                    bean.setTime_from(jsonobject.optString("timefrom"));
                    bean.setTime_to(jsonobject.optString("timeto"));

                    timeTableBeans.add(bean);
                }

                Log.e("url is age",""+timeTableBeans.size());
            } catch (Exception e) {
                // Rows parsed before the failure are kept and still shown.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void args) {

            // Runs whether the fetch succeeded or not.
            pdcons.dismiss();
            getLayout();

            super.onPostExecute(args);
        }
    }

}
