/*
 * Displays ResultBean rows in cardview_result cards, with a label in front of most values. The
 * bean's description is shown under a "Topic: " label in the view held as txtDate. Its date is
 * shown without a label in txtDescription. The list is held by reference, and its size is the item
 * count.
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

public class RecyclerViewResultAdapter extends RecyclerView.Adapter<RecyclerViewResultAdapter.MyResultViewHolder> {
    Context mContext;
    ArrayList<ResultBean> resultBeans;

    /**
     * Stores the caller's list without copying it.
     */
    public RecyclerViewResultAdapter(Context mContext, ArrayList<ResultBean> resultBeans) {
        this.mContext = mContext;
        this.resultBeans = resultBeans;
    }

    @NonNull
    @Override
    public MyResultViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_result,viewGroup,false);
        return new MyResultViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyResultViewHolder myResultViewHolder, int i) {

        // String concatenation turns a null value into the text "null", e.g. a missing grade shows
        // "Grade: null".
        myResultViewHolder.txtSubject.setText("Subject: "+resultBeans.get(i).getSubject());
        myResultViewHolder.txtMarks.setText("Marks: "+resultBeans.get(i).getMarks());
        myResultViewHolder.txtPercentage.setText("Percentage: "+resultBeans.get(i).getPercentage());
        // txtDate receives the description, and txtDescription on the next line receives the date.
        myResultViewHolder.txtDate.setText("Topic: "+resultBeans.get(i).getDescription());
        myResultViewHolder.txtDescription.setText(resultBeans.get(i).getDate());
        myResultViewHolder.txtGrade.setText("Grade: "+resultBeans.get(i).getGrade());
    }

    @Override
    public int getItemCount()
    {
        return resultBeans.size();
    }

    /**
     * Each holder looks up its six text views once, so binds only call setText.
     */
    public static  class MyResultViewHolder extends RecyclerView.ViewHolder{
        TextView txtSubject,txtMarks,txtPercentage, txtDate, txtDescription,txtGrade;
        public MyResultViewHolder(@NonNull View itemView) {
            super(itemView);

            txtSubject = itemView.findViewById(R.id.txtResultSubject);
            txtMarks = itemView.findViewById(R.id.txtMarks);
            txtPercentage = itemView.findViewById(R.id.txtPercantage);
            txtDate= itemView.findViewById(R.id.txtDate);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtGrade = itemView.findViewById(R.id.txtGrade);
        }
    }
}
