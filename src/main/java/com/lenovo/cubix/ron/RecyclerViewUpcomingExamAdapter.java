package com.lenovo.cubix.ron;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class RecyclerViewUpcomingExamAdapter
        extends RecyclerView.Adapter<RecyclerViewUpcomingExamAdapter.MyUpcomingExamView> {

    Context mContext;
    ArrayList<UpcomingExamBean> upcomingExamBeans;

    /**
     * Keeps the caller's list by reference. The click handler reads the list again when a tap
     * happens.
     */
    public RecyclerViewUpcomingExamAdapter(Context mContext, ArrayList<UpcomingExamBean> upcomingExamBeans) {
        this.mContext = mContext;
        this.upcomingExamBeans = upcomingExamBeans;
    }

    @NonNull
    @Override
    public MyUpcomingExamView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_upcomingexam, viewGroup, false);
        return new MyUpcomingExamView(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyUpcomingExamView myUpcomingExamView, final int position) {


        myUpcomingExamView.txtExamName.setText(upcomingExamBeans.get(position).getExam_name());
        myUpcomingExamView.txtExamDate.setText("Exam Date: " + upcomingExamBeans.get(position).getExam_date());
        // start_exam is labelled "Form Start Date" and end_exam "End Date". Null values show as
        // the text "null".
        myUpcomingExamView.txtFrom.setText("Form Start Date: " + upcomingExamBeans.get(position).getStart_exam());
        myUpcomingExamView.txtTo.setText("End Date: " + upcomingExamBeans.get(position).getEnd_exam());
        myUpcomingExamView.txtCenters.setText(upcomingExamBeans.get(position).getCenters());
        myUpcomingExamView.txtExamDescription.setText(upcomingExamBeans.get(position).getDescrition());

        // Each bind sets a new listener, replacing the one a recycled holder had for an earlier
        // row.
        myUpcomingExamView.txtCenters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "FInal repocrt" +
                        upcomingExamBeans.get(position).getCenters(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + upcomingExamBeans.get(position).getCenters()));
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return upcomingExamBeans.size();
    }

    public static class MyUpcomingExamView extends RecyclerView.ViewHolder {
        TextView txtExamName, txtExamDate, txtFrom, txtTo, txtCenters, txtExamDescription;

        public MyUpcomingExamView(@NonNull View itemView) {
            super(itemView);

            txtExamName = itemView.findViewById(R.id.txtUpcomingExamSubject);
            txtExamDate = itemView.findViewById(R.id.txtUpcomingExamDate);
            txtFrom = itemView.findViewById(R.id.txtUpcomingExamFrom);
            txtTo = itemView.findViewById(R.id.txtUpcomingExamTo);
            txtCenters = itemView.findViewById(R.id.txtUpcomingExamCenters);
            txtExamDescription = itemView.findViewById(R.id.txtUpcomingExamDetail);
        }
    }
}
