package com.telmenia.tachan;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.d_2;

/**
 * Plays the YouTube video whose id comes in the "vid" extra, full screen, as YoutubePlayer does
 * for a watch URL.
 */
public class FullscreenActivity extends YouTubeFailureRecoveryActivity {

    private YouTubePlayerView playerView;
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        videoId = getIntent().getStringExtra("vid");
        playerView = (YouTubePlayerView) findViewById(R.id.fullscreen_player);
        playerView.a(getResources().getString(R.string.youtubeapi), this);
    }

    @Override
    public void onInitializationSuccess(d_2.c_2 provider, d_2 player, boolean wasRestored) {
        player.a(true);
        player.b(false);
        player.a(d_2.b_2.DEFAULT);
        if (!wasRestored) {
            player.b(videoId);
        }
    }

    @Override
    protected d_2.c_2 getYouTubePlayerProvider() {
        return playerView;
    }
}
