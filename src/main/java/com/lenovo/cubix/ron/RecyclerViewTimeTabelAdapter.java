/*
 * Lists TimeTableBean entries in cardview_timetable cards, one per entry, with the list size as
 * the item count. The date gets a "Date: " label, the day and subject are shown as they are, and
 * both times are wrapped in labelled parentheses.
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

import java.util.ArrayList;

public class RecyclerViewTimeTabelAdapter extends
        RecyclerView.Adapter<RecyclerViewTimeTabelAdapter.MyTimeTableView> {

    ArrayList<TimeTableBean> timeTableBeans;
    Context mContext;

    /**
     * Takes the list first and the context second.
     */
    public RecyclerViewTimeTabelAdapter(ArrayList<TimeTableBean> timeTableBeans, Context mContext) {
        this.timeTableBeans = timeTableBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyTimeTableView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_timetable,viewGroup,false);
        return new MyTimeTableView(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyTimeTableView myTimeTableView, int i) {
        // A null date shows as "Date: null" because of string concatenation.
        myTimeTableView.txtDate.setText("Date: "+timeTableBeans.get(i).getDate());
        myTimeTableView.txtDay.setText(timeTableBeans.get(i).getDay());
        myTimeTableView.txtSubject.setText(timeTableBeans.get(i).getSubject());
        // e.g. a time_from of "09:00" shows as "Time From: (09:00)", and time_to is formatted the
        // same way on the next line.
        myTimeTableView.txtFrom.setText("Time From: ("+timeTableBeans.get(i).getTime_from()+")");
        myTimeTableView.txtTo.setText("Time To: ("+timeTableBeans.get(i).getTime_to()+")");
    }

    @Override
    public int getItemCount() {
        return timeTableBeans.size();
    }

    /**
     * The holder finds its five text views once at creation, so binds only set text.
     */
    public static class MyTimeTableView extends RecyclerView.ViewHolder{
        TextView txtDate,txtDay,txtSubject,txtFrom,txtTo;
        public MyTimeTableView(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtTimeTableDate);
            txtDay = itemView.findViewById(R.id.txtTimeTableDay);
            txtSubject = itemView.findViewById(R.id.txtTimeTableSubject);
            txtFrom = itemView.findViewById(R.id.txtTimeTableFrom);
            txtTo = itemView.findViewById(R.id.txtTimeTableTo);

        }

    }
}
