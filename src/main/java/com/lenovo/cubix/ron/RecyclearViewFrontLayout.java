/*
 * Grid adapter for the home tiles. Each FrontLayoutBean is shown as a card with its title and
 * image. A click maps the bean's key to an activity started from the context passed in. A key that
 * matches no case does nothing, and none of the started activities receives extras from here.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

public class RecyclearViewFrontLayout extends RecyclerView.Adapter<RecyclearViewFrontLayout.MyFrontViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes to the list need a notify call to show.
     */
    private List<FrontLayoutBean> mData;

    public RecyclearViewFrontLayout(Context mContext, List<FrontLayoutBean> mData) {

        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyFrontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.cardview_frontgridlayout,parent,false);
        MyFrontViewHolder vh = new MyFrontViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MyFrontViewHolder holder, final int position) {

        holder.txtTitle.setText(mData.get(position).getTitle());
        // getImage is used as a drawable resource id.
        holder.imgView.setImageResource(mData.get(position).getImage());


        Random rand = new Random();
        int color1 = rand.nextInt(156);

        // A new listener is set on every bind and replaces the earlier one. The key is read from
        // mData by the bound position only when the card is clicked.
        holder.crdFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String key=mData.get(position).getKey();

                Intent intent;
                // A switch on a String compares with equals, so a null key throws
                // NullPointerException.
                switch (key) {
                    case "profile":
                        // Starting from mContext, the activity passed in, needs no new-task flag.
                        intent = new Intent(mContext, StudentProfileActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "attendance":

                        intent = new Intent(mContext, AttendanceActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "homework":

                        intent = new Intent(mContext, HomeWorkActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "timetable":

                        intent = new Intent(mContext, TimeTableActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "notice":

                        intent = new Intent(mContext, NoticeActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "result":

                        intent = new Intent(mContext, ResultActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "activity":

                        intent = new Intent(mContext, GalleryTabActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "library":

                        // The "library" key opens TestActivity.
                        intent = new Intent(mContext, TestActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "contact":

                        intent = new Intent(mContext, ContactUsActivity.class);
                        mContext.startActivity(intent);
                        break;

                    case "fees":

                        intent = new Intent(mContext, FeesActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "upcoming":

                        intent = new Intent(mContext, UpcomingExamActivity.class);
                        mContext.startActivity(intent);
                        break;



                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the card's child views once per inflated card, so later binds reuse them.
     */
    public static class MyFrontViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle,txtSubTitle;
        ImageView imgView;
        CardView crdFront;
        View viewDec;

        public MyFrontViewHolder(View itemView) {
            super(itemView);

            txtTitle=itemView.findViewById(R.id.txtTitleG);
            imgView=itemView.findViewById(R.id.imgFrG);
            crdFront=itemView.findViewById(R.id.crdFrontViewG);
            viewDec=itemView.findViewById(R.id.viewDec);
        }
    }
}
