package com.telmenia.tachan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubePlayer extends YouTubeFailureRecoveryActivity {


    private YouTubePlayerView playerView;
    private String videoId;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);


        intent = getIntent();
        String youtubeLink = intent.getStringExtra("url");

        Uri uri = Uri.parse(youtubeLink);
        // Only the "v" query parameter is kept. A link without it leaves videoId null.
        videoId = uri.getQueryParameter("v");
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        // The initial setup and the parent's retry both use the R.string.youtubeapi key.
        playerView.initialize(getResources().getString(R.string.youtubeapi), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean wasRestored) {
        player.setFullscreen(true);
        player.setShowFullscreenButton(false);
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

        // videoId is handed to player only when wasRestored is false.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }

    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

}
