/*
 * Shows LibraryBean book issues as card_view_library cards with title, dates, fine and writer, and
 * colours each card by its status. A status equal to "1" turns the indicator view and the status
 * text dark green and shows a submitted message. Any other value turns them red and asks for
 * return by the submit date. Every bind sets both colours and the text, so a recycled holder never
 * keeps the previous row's state.
 */
package com.lenovo.cubix.ron;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerViewLibraryAdapter extends RecyclerView.Adapter<RecyclerViewLibraryAdapter.MyLibraryViewHolder> {
    public  Context mContext;
    public ArrayList<LibraryBean> libraryBeans;

    public RecyclerViewLibraryAdapter(Context mContext, ArrayList<LibraryBean> libraryBeans) {
        this.mContext = mContext;
        this.libraryBeans = libraryBeans;
    }

    @NonNull
    @Override
    public MyLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.card_view_library,viewGroup,false);
        return new MyLibraryViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyLibraryViewHolder myLibraryViewHolder, int i) {
        // Labels are prefixed to the raw values, e.g. a book name X shows as "Title: X". A null
        // value shows as the text "null". The actual submit date is shown without a label.
        myLibraryViewHolder.bookName.setText("Title: "+libraryBeans.get(i).getBook_name());
        myLibraryViewHolder.issueDate.setText("Issue Date: "+libraryBeans.get(i).getIssue_date());
        myLibraryViewHolder.submitDate.setText("Submission Date: "+libraryBeans.get(i).getSubmit_date());
        myLibraryViewHolder.actualSubmitDate.setText(libraryBeans.get(i).getActual_submit_date());
        myLibraryViewHolder.fineDay.setText("Fine: "+libraryBeans.get(i).getFine_day());
        myLibraryViewHolder.writer.setText("Writer: "+libraryBeans.get(i).getWriter());


        // equals is called on the status, so a null status throws. The match is exact, so values
        // such as " 1" or "01" take the red branch.
        if ((libraryBeans.get(i).getStatus().equals("1")))
        {
            // Color.rgb builds an opaque colour int. 0,102,0 is a dark green, used for both the
            // bar and the text.
            myLibraryViewHolder.v.setBackgroundColor(Color.rgb(0,102,0));
            myLibraryViewHolder.status.setTextColor(Color.rgb(0,102,0));
            myLibraryViewHolder.status.setText("Status:Book Submitted Successfully)");
        }

        else
            {
            // The red branch covers every other status, e.g. "0" or "". The submit date is placed
            // inside parentheses, giving "Status:Please Submit Before (D)" for a date D.
            myLibraryViewHolder.v.setBackgroundColor(Color.rgb(255,0,0));
            myLibraryViewHolder.status.setTextColor(Color.rgb(255,0,0));
                myLibraryViewHolder.status.setText("Status:Please Submit Before ("+libraryBeans.get(i).getSubmit_date()+")");
            }
    }

    @Override
    public int getItemCount() {
        return libraryBeans.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public  class MyLibraryViewHolder extends RecyclerView.ViewHolder{
        TextView bookName,issueDate,submitDate,actualSubmitDate,fineDay,writer,status;
        View v;
        public MyLibraryViewHolder(View view) {
            super(view);

            bookName = view.findViewById(R.id.txtBookName);
            issueDate = view.findViewById(R.id.txtIssueDate);
            submitDate = view.findViewById(R.id.txtSubmissionDate);
            actualSubmitDate = view.findViewById(R.id.txtActualSubmitDate);
            fineDay = view.findViewById(R.id.txtFineDay);
            writer = view.findViewById(R.id.txtWriterName);
            // v is the viewNoti view whose background shows the status colour.
            v = view.findViewById(R.id.viewNoti);
            status = view.findViewById(R.id.txtStatus);
        }
    }
}
