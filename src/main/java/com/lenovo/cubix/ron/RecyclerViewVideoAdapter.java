/*
 * Shows YouTubeVideo items as cardview_video cards, each with a WebView that renders the item's
 * video-URL string as HTML, plus a title. Tapping the title starts VideoDetailActivity with the
 * item's embed value under "videoEmbed". The list and context are set only by the two-argument
 * constructor; the no-argument constructor sets neither field.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

public class RecyclerViewVideoAdapter extends RecyclerView.Adapter<RecyclerViewVideoAdapter.MyVideoViewHolder>
{
    List<YouTubeVideo> youTubeVideos;
    Context context;

    public RecyclerViewVideoAdapter(List<YouTubeVideo> youTubeVideos,Context context)
    {
        this.youTubeVideos =youTubeVideos;
        this.context = context;
    }

    public RecyclerViewVideoAdapter() {
    }

    public class MyVideoViewHolder extends RecyclerView.ViewHolder{
        WebView webVideo;
        TextView videoTitle;
        public MyVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            webVideo = itemView.findViewById(R.id.webVidoeo);
            videoTitle = itemView.findViewById(R.id.video_title);

            // JavaScript and a default WebChromeClient are set once, when the holder is created,
            // because each holder keeps its own WebView across binds.
            webVideo.getSettings().setJavaScriptEnabled(true);
            webVideo.setWebChromeClient(new WebChromeClient(){

            });
        }
    }

    @NonNull
    @Override
    public MyVideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, so row creation does not depend on the stored
        // context.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_video,viewGroup,false);
        return new MyVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyVideoViewHolder holder, final int position) {


        // loadData uses the string as the page content itself with type text/html, rather than
        // fetching it as an address. getVideoUrl must therefore return markup, e.g. an iframe.
        holder.webVideo.loadData(youTubeVideos.get(position).getVideoUrl(),"text/html","utf-8");
        holder.videoTitle.setText(youTubeVideos.get(position).getTitle());

        holder.videoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the embed value at error level on every title tap.
                Log.e("Yaha Click hua","hurre click hua"+youTubeVideos.get(position).getEmbed());

                // Uses the stored context, so a tap needs the adapter built with the two-argument
                // constructor.
                Intent intent = new Intent(context,VideoDetailActivity.class);
                intent.putExtra("videoEmbed",youTubeVideos.get(position).getEmbed());
                context.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        return youTubeVideos.size();
    }


}
