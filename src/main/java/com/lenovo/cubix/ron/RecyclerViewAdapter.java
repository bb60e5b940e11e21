/*
 * Backs a list of Notice objects. onCreateViewHolder inflates one card per row, onBindViewHolder
 * writes only getInformation into its text view, and getItemCount follows the size of the list
 * held by reference.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Notice's information text, one per row, using the gallery card layout.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<Notice> mData;

    public RecyclerViewAdapter(Context mContext, List<Notice> mData) {
        //Constructor
        Log.e("yaha to aaya",""+mData.size());
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(mContext).inflate(R.layout.cardview_item_gallery,parent,false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the information text is shown; date and title are not displayed.
        holder.txtNotification.setText(mData.get(position).getInformation());

        Log.e("OnBind",mData.get(position).getInformation());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txtNotification;

        public MyViewHolder(View itemView) {
            super(itemView);


            // The text goes into the view with id book_title_id in cardview_item_gallery.
            txtNotification=itemView.findViewById(R.id.book_title_id);
        }
    }
}
