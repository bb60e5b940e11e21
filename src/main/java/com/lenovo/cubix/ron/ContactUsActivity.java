/*
 * Shows the school's contact details, refreshing them from the server when a connection probe
 * succeeds and otherwise reading the local database. onCreate shows a progress dialog, binds the
 * text views and starts the probe. A body of exactly "success" shows a toast and starts the
 * contact download, which replaces the stored contact rows only when it returns at least one
 * record. Both paths close the dialog and then call getContact, which copies the stored row into
 * the text views.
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
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity {
    TextView txtViewAddressOne;
    TextView txtViewAddressTwo;
    TextView txtContact;
    TextView txtWeb;
    TextView txtWebb;
    /**
     * Stays empty unless the probe reads a body, and is compared with "success" once the probe
     * finishes.
     */
    String testResult = "";
    JSONObject jsonobject;
    JSONArray jsonarray;
    ArrayList<ContactBean> contactBeans;
    String url = masterParam.webUrl;
    ProgressDialog pdContactDownload;
    ArrayList<String> contact;
    SchoolDbOpenHelper sdoh;
    /**
     * Set when the instance is constructed; passed to each SchoolDbOpenHelper.
     */
    Context context=this;
    SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        pdContactDownload = new ProgressDialog(ContactUsActivity.this);
        pdContactDownload.setCancelable(false);
        pdContactDownload.setMessage("Please Wait.......");
        pdContactDownload.setCanceledOnTouchOutside(false);
        pdContactDownload.setIndeterminate(true);
        // This later call overrides the false set two lines above, so a touch outside the dialog
        // closes it.
        pdContactDownload.setCanceledOnTouchOutside(true);
        pdContactDownload.show();
        txtViewAddressOne = findViewById(R.id.txtAdressOne);
        txtContact = findViewById(R.id.txtContact);
        txtWeb = findViewById(R.id.txtEmail);
        txtWebb = findViewById(R.id.txtEmailE);
        // doInBackground reads jo[0], so one argument must be supplied.
        new AsyncTestConnection().execute("casey");
        custActionBar();
    }
    /**
     * Each row overwrites the same views, so with several stored rows only the last is shown. With
     * no rows, the views keep their layout text.
     */
    public void getContact(){
        Log.e("aaa1", "2");
        sdoh = new SchoolDbOpenHelper(context);
        db = sdoh.getReadableDatabase();
        Cursor cursor = sdoh.getContact(db);
        Log.e("aaa2",""+cursor.getCount());
        while (cursor.moveToNext()) {
            txtViewAddressOne.setText(cursor.getString(0));
            // Columns 2 and 3 are joined with a comma; for example, "111" and "222" show as
            // "111,222".
            txtContact.setText(cursor.getString(2)+","+cursor.getString(3));
            txtWeb.setText(cursor.getString(4));
            txtWebb.setText(cursor.getString(5));

        }
        cursor.close();
        sdoh.close();

    }
    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it is not left attached to the window if the activity closes
        // early.
        pdContactDownload.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Applies the title, subtitle and header colour, and shows the up arrow handled in
     * onOptionsItemSelected.
     */
    public void custActionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("Contact Us");
        actionBar.setSubtitle("Sample School");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(
                ContactUsActivity.this, R.color.headerprimary)));
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Fetches the contact JSON off the main thread and stores it in the local contact table on the
     * main thread.
     */
    private class AsyncContact extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            contactBeans = new ArrayList<ContactBean>();
            contact = new ArrayList<String>();
            jsonobject = JSONfunctions
                    .getJSONfromURL(url + "contactdetail.php");
            Log.e("url is", url + "notice.php");
            // Any failure, including a missing data array, is caught and logged, leaving
            // contactBeans with whatever was parsed before the failure.
            try {
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {

                    jsonobject = jsonarray.getJSONObject(i);
                    ContactBean contactBean = new ContactBean();

                    // optString gives an empty string for a missing key, so each bean field is
                    // non-null.
                    contactBean.setAddress_one(jsonobject.optString("address_one"));
                    contactBean.setAddress_two(jsonobject.optString("address_two"));
                    contactBean.setContact_one(jsonobject.optString("contact_one"));
                    contactBean.setContact_two(jsonobject.optString("contact_two"));
                    contactBean.setEmail(jsonobject.optString("email"));
                    contactBean.setWeb(jsonobject.optString("web"));
                    contactBeans.add(contactBean);
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // Only a non-empty download touches the table, so stored contact data survives a
            // failed fetch.
            if (!contactBeans.isEmpty()) {
                sdoh = new SchoolDbOpenHelper(context);
                db = sdoh.getWritableDatabase();
                // Clearing runs before the inserts on the same writable database.
                sdoh.deleteContact(db);
                int e = contactBeans.size();

                for (int h = 0; h < e; h++) {
                    sdoh.addContact(contactBeans.get(h).getAddress_one().toString(),contactBeans.get(h).getAddress_two().toString(),
                            contactBeans.get(h).getContact_one().toString(),contactBeans.get(h).getContact_two().toString(),
                            contactBeans.get(h).getEmail().toString(),contactBeans.get(h).getWeb().toString(),db);
                }
                sdoh.close();
                // Here the dialog is closed before getContact runs, because getContact does not
                // close it.
                pdContactDownload.dismiss();
                getContact();
            } else {
                Toast.makeText(getApplicationContext(), "No Contact Available",
                        Toast.LENGTH_LONG).show();
                pdContactDownload.dismiss();
                getContact();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Probes the server's test endpoint; its body decides between downloading and reading stored
     * data.
     */
    public class AsyncTestConnection extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... jo) {
            URL url1 = null;
            URLConnection conn = null;
            String test = jo[0];

            String openurl = url + "testconnection.php";
            // Only spaces are escaped, each becoming %20.
            openurl = openurl.replaceAll(" ", "%20");
            Log.d("xxx", openurl);
            try {
                url1 = new URL(openurl);

                conn = url1.openConnection();
                String headerLocation = conn.getHeaderField("Location");

                // if there's a header, assume that it is a redirect
                if (headerLocation != null) {
                    // Only one redirect hop is followed.
                    url1 = new URL(headerLocation);

                    // and grab the new connection
                    conn = url1.openConnection();
                }

                BufferedReader br = new BufferedReader(new InputStreamReader(
                        (conn.getInputStream())));
                String strg = "";
                // Lines are concatenated without separators before the comparison with "success".
                StringBuffer psf = new StringBuffer();
                if (br != null) {
                    while ((strg = br.readLine()) != null) {
                        psf.append(strg);

                    }
                    br.close();
                }
                br.close();
                Log.d("Check Stram == ", psf.toString());
                // Reached only after a full read; any exception leaves the earlier value, empty at
                // first.
                testResult = psf.toString();
                return null;

            } catch (Exception e) {
                Log.d("Exception URLs", e.toString());

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // The match is exact and case-sensitive; readLine has already removed any trailing
            // line break.
            if (testResult.equals("success")) {
                Toast.makeText(getApplicationContext(),
                        "success", Toast.LENGTH_LONG).show();
                new AsyncContact().execute();

            } else {
                Toast.makeText(getApplicationContext(),
                        "Internet Connection Not Working:", Toast.LENGTH_LONG).show();
                pdContactDownload.dismiss();
                // With no connection, the screen shows whatever contact row is already stored.
                getContact();
            }
        }

    }
}
