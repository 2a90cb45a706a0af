package com.telmenia.tachan;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubePlayer;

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
        playerView.initialize(getResources().getString(R.string.youtubeapi), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setFullscreen(true);
        player.setShowFullscreenButton(false);
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }
}
