/*
 * Shows a two-column grid of images fetched from newActivity.php. onCreate shows a non-cancellable
 * progress dialog, creates the empty galleries list and queues a Volley POST through MySingleton.
 * onCreateView then binds an adapter over that still-empty list. When the response arrives, each
 * element's "img" value becomes a Gallery with the fixed caption "Title", a new adapter replaces
 * the first one and the dialog closes. On error the dialog is only dismissed, and onResponse
 * relies on recyclerView having been set by onCreateView.
 */
package com.lenovo.cubix.ron;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentImage extends Fragment {
    View view;
    RecyclerView recyclerView;
    RecyclerViewGalleryAdapter rga;
    ArrayList<Gallery> galleries;
    ProgressDialog pdcons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.image_fragment, container, false);
        recyclerView = view.findViewById(R.id.recylerCImage);
        // This local adapter shadows the field, which is assigned only in onResponse.
        RecyclerViewGalleryAdapter rga = new RecyclerViewGalleryAdapter(galleries, getContext());
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rga);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        pdcons = new ProgressDialog(getActivity());
        pdcons.setCancelable(false);
        pdcons.setMessage("Please Wait.......");
        pdcons.setCanceledOnTouchOutside(false);
        pdcons.setIndeterminate(true);
        pdcons.show();
        galleries = new ArrayList<>();
        // The null body sends the POST with no JSON payload, and the reply must be a top-level
        // JSON array.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, masterParam.webUrl + "newActivity.php", (String) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.e("alex ka jordan", masterParam.webUrl + "newActivity.php");

                Log.e("Record Count is:", response.length() + "");
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject current = response.getJSONObject(i);
                        // An element without "img" throws, is logged and skipped, so the grid can
                        // hold fewer items than the response.
                        galleries.add(new Gallery(current.getString("img"), "Title"));

                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.e("xxx", galleries.size() + "");

                // Installs a new adapter over the filled list instead of notifying the one created
                // in onCreateView.
                rga = new RecyclerViewGalleryAdapter(galleries, getActivity());
                recyclerView.setAdapter(rga);
                pdcons.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("alex", "Eror");
                pdcons.dismiss();
            }
        });
        MySingleton.getmInstance(getActivity()).addToRequestQue(jsonArrayRequest);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Closes the dialog in case the fragment is destroyed while the request is still pending.
        pdcons.dismiss();
        super.onDestroy();
    }
}
