package com.telmenia.tachan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubePlayer extends YouTubeFailureRecoveryActivity {


    private YouTubePlayerView playerView;
    private String youtube_url;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);


        intent = getIntent();
        String youtubeLink = intent.getStringExtra("url");

        Uri uri = Uri.parse(youtubeLink);
        // Only the "v" query parameter is kept. A link without it leaves youtube_url null.
        youtube_url = uri.getQueryParameter("v");
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        // The initial setup and the parent's retry both use the R.string.youtubeapi key.
        playerView.initialize(getResources().getString(R.string.youtubeapi), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider arg0, YouTubePlayer arg1,
                                        boolean arg2) {
        arg1.setFullscreen(true);
        arg1.setShowFullscreenButton(false);
        arg1.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

        // youtube_url is handed to arg1 only when arg2 is false.
        if (!arg2) {
            arg1.loadVideo(youtube_url);
        }

    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return playerView;
    }

}
