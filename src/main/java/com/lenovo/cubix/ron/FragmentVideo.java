/*
 * Shows a two-column grid of videos fetched from newVideoActivity.php. It follows the same order
 * as the image tab but has no progress dialog. onCreate creates the list and queues a Volley POST,
 * and onCreateView binds an adapter over the empty list. onResponse fills the list and swaps in a
 * new adapter.
 */
package com.lenovo.cubix.ron;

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

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentVideo extends Fragment {
    View view;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerViewVideoAdapter rvva;
    Vector<YouTubeVideo> videoList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.video_fragment, container, false);
        recyclerView = view.findViewById(R.id.recylerCVideo);
        // Binds to the list created in onCreate, which is still empty until the response arrives.
        rvva = new RecyclerViewVideoAdapter(videoList, getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rvva);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Created before the request is queued, so onResponse always has a list to append to.
        videoList = new Vector<YouTubeVideo>();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, masterParam.webUrl + "newVideoActivity.php", (String) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.e("sam", "3");


                Log.e("Record Count is:", response.length() + "");
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject current = response.getJSONObject(i);
                        // All three keys must be present; if any one is missing, that element is
                        // logged and skipped.
                        videoList.add(new YouTubeVideo(current.getString("video_url"), current.getString("title"), current.getString("embed")));

                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.e("xxx", videoList.size() + "");

                // Replaces the adapter instead of notifying the old one, so the new data is shown.
                rvva = new RecyclerViewVideoAdapter(videoList, getActivity());
                recyclerView.setAdapter(rvva);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and the grid stays empty.
                Log.e("alex", "Eror");
            }
        });
        MySingleton.getmInstance(getActivity()).addToRequestQue(jsonArrayRequest);
        super.onCreate(savedInstanceState);
    }


}
