/*
 * Binds a list of Notice objects to noticelayout rows. Each row's information, date and title text
 * comes from the notice at that position, and the list's size is the item count.
 */
package com.lenovo.cubix.ron;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RecyclerViewNoticeAdapter extends RecyclerView.Adapter<RecyclerViewNoticeAdapter.MyViewHolder> {

    private Context mContext;
    private List<Notice> mData;

    /**
     * Keeps the caller's list itself, so changes to it appear only after the adapter is notified.
     */
    public RecyclerViewNoticeAdapter(Context mContext, List<Notice> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // applies the layout's size parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.noticelayout,parent,false);

        return new  MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtNotification.setText(mData.get(position).getInformation());
        holder.txtDate.setText(mData.get(position).getDate());
        holder.txtTitle.setText(mData.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public static class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView txtNotification;
        TextView txtDate,txtTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The information text goes to the view with the id txtInfrmation.
            txtNotification = itemView.findViewById(R.id.txtInfrmation);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
