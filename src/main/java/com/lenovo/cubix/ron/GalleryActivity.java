/*
 * Standalone screen that shows a two-column image grid from activity.php. onCreate styles the
 * action bar, configures the RecyclerView and queues a Volley POST. No adapter is set until the
 * response arrives. The listener then builds a list of Gallery items from each element's "image"
 * key and installs a new adapter.
 */
package com.lenovo.cubix.ron;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerViewGalleryAdapter rga;
    public String url = masterParam.webUrl;
    ArrayList<Gallery> arrayList;
    RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        custActionBar();
        recyclerView = findViewById(R.id.recyclerviewImageGallery);
        // Two columns per row.
        layoutManager = new GridLayoutManager(GalleryActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Declares that content changes do not resize the RecyclerView itself, so it can skip
        // relaying out its own bounds.
        recyclerView.setHasFixedSize(true);
        Log.e("alex", masterParam.webUrl + "newActivity.php");
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, masterParam.webUrl + "activity.php", (String) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The list is recreated for each response, so a repeated delivery does not
                // accumulate entries.
                arrayList = new ArrayList<>();

                Log.e("alex", "3");
                Log.e("Record Count is:", response.length() + "");

                for (int i = 0; i < response.length(); i++) {

                    try {
                        JSONObject current = response.getJSONObject(i);
                        // This endpoint uses the key "image"; an element without it is skipped
                        // after its stack trace is printed.
                        arrayList.add(new Gallery(current.getString("image"), "Title"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("xxx", arrayList.size() + "");
                rga = new RecyclerViewGalleryAdapter(arrayList, GalleryActivity.this);
                recyclerView.setAdapter(rga);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only a log entry is made; no adapter is ever set, so the grid stays
                // blank.
                Log.e("alex", "Eror");
            }
        });
        MySingleton.getmInstance(this).addToRequestQue(jsonArrayRequest);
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

        // The home icon is hidden while the up arrow is enabled below, so only the back arrow
        // appears.
        ab.setDisplayShowHomeEnabled(false);
        ab.setTitle("Activity");
        ab.setSubtitle("Northfield School");
        ab.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(GalleryActivity.this, R.color.headerprimary)));
        ab.show();
        ab.setDisplayHomeAsUpEnabled(true);
    }
}
