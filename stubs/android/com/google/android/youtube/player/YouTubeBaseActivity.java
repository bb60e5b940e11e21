package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's host activity (the API is not served here): a
 * plain activity, as the stand-in player needs nothing from its host.
 */
public class YouTubeBaseActivity extends Activity {
}
