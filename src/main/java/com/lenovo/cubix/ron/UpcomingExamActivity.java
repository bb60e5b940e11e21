/*
 * Lists upcoming exams from a single fixed endpoint. onCreate shows a dialog and starts AsyncExam,
 * which fetches each row of the response's "data" array and parses it into upcomingexamBeans in
 * the background. onPostExecute then shows a message if no array was obtained, closes the dialog
 * and lets getLayout bind the list, possibly empty, to a single-column RecyclerView.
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

public class UpcomingExamActivity extends AppCompatActivity {

    ArrayList<UpcomingExamBean> upcomingexamBeans;
    ArrayList<UpcomingExamBean> arrayList;
    ArrayList<String> upcomingexamBean;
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
        setContentView(R.layout.activity_upcoming_exam);

        pdcons = new ProgressDialog(this);
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        // Overrides the false set above, so touching outside closes the dialog.
        pdcons.setCanceledOnTouchOutside(true);
        pdcons.show();

        SharedPreferences sp = getSharedPreferences("student_data",MODE_PRIVATE);
        class_id = sp.getString("class_id",null);
        batch_id = sp.getString("batch_id",null);


        webUrl = masterParam.webUrl + "upcomingexam.php";


        AsyncExam ac = new AsyncExam();
        ac.execute();

        custActionBar();


    }

    /**
     * Binds upcomingexamBeans as it stands; the locals shadow the fields of the same names, which
     * stay unset.
     */
    public void getLayout(){


        RecyclerView.LayoutManager layoutManager;
        RecyclerViewUpcomingExamAdapter rfa;

        RecyclerView recyclerView= findViewById(R.id.recylerViewUpcomingExam);
        // This adapter takes the context first and the list second, the reverse of the timetable
        // adapter.
        rfa = new RecyclerViewUpcomingExamAdapter (getApplicationContext(),upcomingexamBeans);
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
        actionBar.setTitle("Updoming Exam");
        actionBar.setSubtitle("Example Learning Centre");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,  R.color.headerprimary)));
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    private class AsyncExam extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params) {

            // Recreated on each run so rows from an earlier run are not shown again.
            upcomingexamBeans = new ArrayList<UpcomingExamBean>();
            upcomingexamBean = new ArrayList<>();

            // If no object comes back, getJSONArray below throws, and on a first run the catch
            // leaves both the list empty and jsonarray null.
            jsonobject = JSONfunctions.getJSONfromURL(webUrl);

            Log.e("url is",webUrl);
            try {

                jsonarray = jsonobject.getJSONArray("data");

                for(int i = 0; i < jsonarray.length(); i++){
                    jsonobject = jsonarray.getJSONObject(i);

                    UpcomingExamBean be = new UpcomingExamBean();
                    // JSON keys and bean fields differ in name: "exam_centers" goes to centers,
                    // "exam_start" and "exam_end" to start_exam and end_exam, "exam_description"
                    // to descrition; missing keys become empty strings.
                    be.setExam_name(jsonobject.optString("exam_name"));
                    be.setExam_date(jsonobject.optString("exam_date"));
                    be.setCenters(jsonobject.optString("exam_centers"));
                    be.setStart_exam(jsonobject.optString("exam_start"));
                    be.setEnd_exam(jsonobject.optString("exam_end"));
                    be.setDescrition(jsonobject.optString("exam_description"));

                    upcomingexamBeans.add(be);
                }

                Log.e("url is age",""+upcomingexamBeans.size());
            } catch (Exception e) {
                // Rows parsed before a failure stay in the list and are still displayed.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void args) {

            // Runs on failure too, showing the rows parsed so far or an empty list, and says when no
            // list arrived.
            if (jsonarray == null) {
                // jsonarray is null only when getJSONArray never succeeded; a present but empty
                // array shows an empty list with no message.
                Toast.makeText(getApplicationContext(), "Internet Connection Not Working:", Toast.LENGTH_LONG).show();
            }
            pdcons.dismiss();
            getLayout();

            super.onPostExecute(args);
        }
    }

}
