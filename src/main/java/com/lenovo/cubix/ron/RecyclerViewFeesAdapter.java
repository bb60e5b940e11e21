/*
 * Shows a list of FeesBean records as cardview_fees cards in a RecyclerView. The adapter keeps the
 * caller's list by reference and reports its size as the item count. Each bind copies four values
 * from the bean at that position into the holder's text views.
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

public class RecyclerViewFeesAdapter extends RecyclerView.Adapter<RecyclerViewFeesAdapter.MyFeesViewHolder>  {

    Context mContext;
    ArrayList<FeesBean> feesBeans;


    /**
     * Stores the given list itself rather than a copy, so later changes reach the screen only
     * after the adapter is notified.
     */
    public RecyclerViewFeesAdapter(Context mContext, ArrayList<FeesBean> feesBeans) {
        this.mContext = mContext;
        this.feesBeans = feesBeans;
    }

    @NonNull
    @Override
    public RecyclerViewFeesAdapter.MyFeesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_fees,viewGroup,false);
        return new RecyclerViewFeesAdapter.MyFeesViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewFeesAdapter.MyFeesViewHolder myFeesViewHolder, int i) {
        // toString() is called on each getter result, so a null title, amount or date throws a
        // NullPointerException here.
        myFeesViewHolder.txtMad.setText(feesBeans.get(i).getTitle().toString());
        // The amount gets a "Rs." prefix, e.g. an amount of 500 shows as "Rs.500".
        myFeesViewHolder.txtAmount.setText("Rs."+feesBeans.get(i).getAmount().toString());
        // The due date goes into txtRemainingAmount, and the next date goes into txtDueDate with a
        // "Next Date:" prefix.
        myFeesViewHolder.txtRemainingAmount.setText(feesBeans.get(i).getDuedate().toString());
        myFeesViewHolder.txtDueDate.setText("Next Date:"+feesBeans.get(i).getNextdate().toString());

    }

    @Override
    public int getItemCount() {
        return feesBeans.size();
    }

    public static  class  MyFeesViewHolder extends RecyclerView.ViewHolder{
        TextView txtAmount,txtMad,txtRemainingAmount,txtDueDate;
        public MyFeesViewHolder(@NonNull View itemView) {
            super(itemView);

            // Field names differ from the layout ids: txtMad holds txtFeesType and txtDueDate
            // holds txtSubmittedFees.
            txtAmount = itemView.findViewById(R.id.txtFeesAmount);
            txtMad = itemView.findViewById(R.id.txtFeesType);
            txtRemainingAmount = itemView.findViewById(R.id.txtRemainingAmount);
            txtDueDate = itemView.findViewById(R.id.txtSubmittedFees);
        }
    }



}
