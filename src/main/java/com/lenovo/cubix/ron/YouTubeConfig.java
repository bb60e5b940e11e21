package com.lenovo.cubix.ron;

/**
 * The developer key the YouTube player is initialised with.
 */
public class YouTubeConfig {
    private static final String API_KEY = "";

    public static String getApiKey() {
        return API_KEY;
    }
}
