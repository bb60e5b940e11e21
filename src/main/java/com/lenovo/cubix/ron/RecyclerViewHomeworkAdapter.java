/*
 * Lists HomeWork entries as cardview_item_homework cards and hands taps to the hosting screen. For
 * each row it sets the title text and builds a file URL from masterParam.profileImagePath plus the
 * entry's file name. A card tap passes that URL to HomeWorkActivity.downloadAndOpenPDF, so the
 * constructor's context is expected to be a HomeWorkActivity.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RecyclerViewHomeworkAdapter extends
        RecyclerView.Adapter<RecyclerViewHomeworkAdapter.MyHomeworkViewHolder> {


    private Homeinterface hi;
    private Context context;
    private List<HomeWork> mHomeWork;

    public RecyclerViewHomeworkAdapter(Context context, List<HomeWork> homeWork)
    {
        this.context = context;
        mHomeWork = homeWork;
    }

    @Override
    public MyHomeworkViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType)
    {
        View view = LayoutInflater.from(context).inflate(
                R.layout.cardview_item_homework, parent, false);
        
        return new MyHomeworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHomeworkViewHolder holder, final int pos) {

        // Both text views get the title. txtHWHindi and txtDate are looked up in the holder but
        // not set here, so they keep the text the layout gives them.
        holder.txtSubject.setText(mHomeWork.get(pos).getTitle());
        holder.txtHW.setText(mHomeWork.get(pos).getTitle());
        // The URL is built at bind time and kept final for the click listener. A null file name
        // throws here because toString() is called on it.
        final String fileUrl = masterParam.profileImagePath+mHomeWork.get(pos).getFilename().toString();

        // Each bind sets a new listener, replacing the one a recycled holder had for an earlier
        // row.
        holder.crdHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeWorkActivity)context).downloadAndOpenPDF(fileUrl);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mHomeWork.size();
    }

    /**
     * View Holder class which extends RecyclerView.ViewHolder
     *
     */

    public static class MyHomeworkViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubject,txtHW,txtHWHindi,txtDate;
        CardView crdHomework;

        public MyHomeworkViewHolder(View itemView) {
            super(itemView);
            txtSubject = itemView.findViewById(R.id.txtSubject);
            txtHW = itemView.findViewById(R.id.txtHomework);
            txtHWHindi = itemView.findViewById(R.id.txtHomeworkHindi);
            txtDate = itemView.findViewById(R.id.txtDate);
            // crdHomework is the card view that receives the tap.
            crdHomework = itemView.findViewById(R.id.crdHomework);
        }

    }

}
