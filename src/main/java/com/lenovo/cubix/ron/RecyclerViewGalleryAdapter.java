/*
 * Shows Gallery items as cardview_gallery cards, each with a title and a thumbnail that Glide
 * loads from masterParam.imagePath followed by the item's id. Tapping a thumbnail starts
 * ViewGalleryDetailActivity with the item's id and title as extras. The constructor casts its
 * context to Activity, and that Activity also inflates rows, drives Glide and starts the detail
 * screen.
 */
package com.lenovo.cubix.ron;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecyclerViewGalleryAdapter extends RecyclerView.Adapter<RecyclerViewGalleryAdapter.MyGalleryViewHolder>
{

    ArrayList<Gallery> arrayList = new ArrayList<Gallery>();
    Activity activity;

    public RecyclerViewGalleryAdapter(ArrayList<Gallery> list, Context context)
    {
        this.arrayList = list;
        // Throws ClassCastException when the adapter is built with a context that is not an
        // Activity.
        activity = (Activity) context;
    }

    public static class MyGalleryViewHolder extends RecyclerView.ViewHolder
    {
        ImageView iv;
        TextView tv;
        Context context;
        ArrayList<Gallery> gallery = new ArrayList<Gallery>();

        public MyGalleryViewHolder(View view)
        {
            super(view);
            iv = view.findViewById(R.id.thumbnil);
            tv = view.findViewById(R.id.txtGalleryTitle);
        }
    }

    @Override
    public RecyclerViewGalleryAdapter.MyGalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
       View view = LayoutInflater.from(activity).inflate(R.layout.cardview_gallery,viewGroup,false);
        return new MyGalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewGalleryAdapter.MyGalleryViewHolder myGalleryViewHolder, int i) {

        Gallery gallery = arrayList.get(i);
        myGalleryViewHolder.tv.setText(arrayList.get(i).getTitle());
        // The path is plain concatenation, e.g. an id of 7 is appended directly to the end of
        // masterParam.imagePath with no separator added.
        String imagePath = masterParam.imagePath+arrayList.get(i).getId();
        Glide.with(activity).load(imagePath).into(myGalleryViewHolder.iv);

        Log.e("image path:",imagePath);
        // The listener captures this row's Gallery object. Each bind replaces the listener, so a
        // recycled holder opens the item it now shows.
        myGalleryViewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(activity,ViewGalleryDetailActivity.class);
                // The id is sent under the key "imageName" and the title under "imageTitle".
                intent.putExtra("imageName",gallery.getId());
                intent.putExtra("imageTitle",gallery.getTitle());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
