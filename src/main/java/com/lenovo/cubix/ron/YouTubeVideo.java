package com.lenovo.cubix.ron;

/**
 * One gallery video: the HTML shown in its card, its title, and the YouTube id the player loads.
 */
public class YouTubeVideo {
    String videoUrl, title, embed;

    public YouTubeVideo(String videoUrl, String title, String embed) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.embed = embed;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getEmbed() {
        return embed;
    }
}
