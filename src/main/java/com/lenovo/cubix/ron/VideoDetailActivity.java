/*
 * Plays one YouTube video whose id arrives in the launching intent's "videoEmbed" extra. onCreate
 * reads the extra into a field, then starts player initialization with a listener; when the player
 * is ready the listener loads that id, and a failure is only logged.
 */
package com.lenovo.cubix.ron;

import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoDetailActivity extends YouTubeBaseActivity{
    YouTubePlayerView aYouTubePlayerView;
    YouTubePlayer.OnInitializedListener aOnInitializedListener;
    String videoEmbed= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        Log.e("YouTube", "Create Player");
        aYouTubePlayerView = findViewById(R.id.playerYoutube);

        // getStringExtra returns null when the extra is missing, replacing the empty default.
        videoEmbed = getIntent().getStringExtra("videoEmbed");

        aOnInitializedListener = new YouTubePlayer.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,YouTubePlayer youTubePlayer, boolean b) {
                Log.d("onClick", "Initilizing player Successfully");
                // loadVideo starts playback as soon as the video has loaded, unlike cueVideo.
                youTubePlayer.loadVideo(videoEmbed);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult
                    youTubeInitializationResult) {
                // Nothing beyond this log line happens on failure.
                Log.d("onClick", "Initilizing player Failed");
            }
        };
        // Initialization is asynchronous, so videoEmbed must be set before this call.
        aYouTubePlayerView.initialize(YouTubeConfig.getApiKey(), aOnInitializedListener);
    }
}
