/*
 * Shows the fee entries of the student whose id is stored in the "student_data" preferences.
 * onCreate opens a blocking progress dialog, builds the request URL, sets up the action bar and
 * starts AsyncFees. The task fetches the JSON in the background and turns each element of the
 * "data" array into a FeesBean in feesBeans. Back on the main thread, onPostExecute warns if no
 * array was read and then calls getLayout, which binds the list and closes the dialog. feesBeans,
 * jsonarray and jsonobject are fields shared by the background work and the UI callback.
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

public class FeesActivity extends AppCompatActivity {

    /**
     * Written by AsyncFees on the background thread and read by getLayout only after
     * onPostExecute, so the UI never reads it while it is being filled.
     */
    ArrayList<FeesBean> feesBeans;
    ProgressDialog pdNoticeDownload;

    String student_id;
    ArrayList<FeesBean> arrayList;
    ArrayList<String> feesBean;
    JSONObject jsonobject;
    JSONArray jsonarray;
    RecyclerViewFeesAdapter rfa;
    /**
     * Starts as the shared base URL; onCreate appends the endpoint and query, so afterwards it
     * holds the full request URL.
     */
    String webUrl = masterParam.webUrl;
    ProgressDialog pdcons;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);

        // The dialog cannot be dismissed by back or outside touch; only getLayout() or onDestroy()
        // closes it, so the screen stays blocked until the fetch finishes.
        pdcons = new ProgressDialog(this);
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        pdcons.show();

        SharedPreferences sp = getSharedPreferences("student_data", MODE_PRIVATE);
        // With no saved id, getString returns null and string concatenation puts the text "null"
        // into the query.
        student_id = sp.getString("student_id", null);

        // For example, base "B/" and id "42" give "B/fees.php?student_id=42"; the id is appended
        // without URL encoding.
        webUrl = webUrl + "fees.php?student_id=" + student_id;
        Log.e(webUrl, "Fees");

        custActionBar();
        new AsyncFees().execute();

    }

    public void getLayout() {

        RecyclerView rvFees = findViewById(R.id.recylerViewFees);
        RecyclerViewFeesAdapter rvfa = new RecyclerViewFeesAdapter(getApplicationContext(), feesBeans);
        // A span count of 1 lays the fees out as a single vertical column.
        GridLayoutManager llm = new GridLayoutManager(getApplicationContext(), 1);
        rvFees.setLayoutManager(llm);
        rvFees.setAdapter(rvfa);
        pdcons.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog again so it is not left showing if the activity ends before the
        // task finishes.
        pdcons.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings is consumed with no action, and the up arrow behaves like the back button.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void custActionBar() {
        ActionBar ab = getSupportActionBar();

        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle("Fees");
        ab.setSubtitle("Northfield School");
        ab.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(FeesActivity.this, R.color.headerprimary)));
        ab.show();
        ab.setDisplayHomeAsUpEnabled(true);
    }

    private class AsyncFees extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Each run starts from new lists, so a repeated fetch does not append to earlier
            // results.
            feesBeans = new ArrayList<FeesBean>();
            feesBean = new ArrayList<String>();

            jsonobject = JSONfunctions.getJSONfromURL(webUrl);
            Log.e("url is", webUrl);

            try {
                // If the fetch gives no object or no "data" array, the exception is caught below
                // and jsonarray keeps its default null, which onPostExecute checks.
                jsonarray = jsonobject.getJSONArray("data");
                for (int i = 0; i < jsonarray.length(); i++) {
                    // jsonobject is reused for each element, so after the loop it no longer refers
                    // to the top-level response.
                    jsonobject = jsonarray.getJSONObject(i);

                    FeesBean af = new FeesBean();
                    // optString does not throw on a missing key, so an incomplete entry still
                    // produces a FeesBean.
                    af.setTitle(jsonobject.optString("title"));
                    af.setAmount(jsonobject.optString("amount"));
                    af.setDuedate(jsonobject.optString("date"));
                    af.setNextdate(jsonobject.optString("next_date"));

                    feesBeans.add(af);

                }
                Log.e("url is age", "" + feesBeans.size());
            }
            catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // getLayout runs even after the warning, so the dialog is still dismissed and an empty
            // or partly filled list is shown.
            if (jsonarray == null) {
                Toast.makeText(getApplicationContext(), "Internet Connection Not Working:", Toast.LENGTH_LONG).show();
            }
            getLayout();
            super.onPostExecute(result);
        }
    }
}
