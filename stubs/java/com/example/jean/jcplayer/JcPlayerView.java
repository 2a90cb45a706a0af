// Stand-in for JcPlayer's JcPlayerView (com.example.jean.jcplayer): a LinearLayout with title and play/pause controls playing URLs through android.media.MediaPlayer.
package com.example.jean.jcplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class JcPlayerView extends LinearLayout {

    private static final String TAG = "JcPlayerView";

    private final TextView titleView;
    private final ImageButton playPauseButton;
    private List<JcAudio> playlist;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only a title and a play/pause button are built; the library's view also has previous and
        // next buttons and a seek bar with playback times.
        playPauseButton = new ImageButton(context);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setEnabled(false);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });
        addView(playPauseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // An empty list is accepted.
    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio audio) {
        releasePlayer();
        titleView.setText(audio.getTitle());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                mp.start();
                showPlaying(true);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPlaying(false);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "playback error " + what + "/" + extra);
                prepared = false;
                showPlaying(false);
                playPauseButton.setEnabled(false);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + audio.getPath(), e);
            releasePlayer();
        }
    }

    // No notification here: it only makes sure the controls are on screen.
    public void createNotification() {
        setVisibility(VISIBLE);
    }

    // Stops and releases; safe when idle or called twice.
    public void kill() {
        releasePlayer();
    }

    private void togglePlayPause() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            showPlaying(false);
        } else {
            mediaPlayer.start();
            showPlaying(true);
        }
    }

    private void showPlaying(boolean playing) {
        playPauseButton.setEnabled(true);
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    private void releasePlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        if (mp != null) {
            try {
                if (prepared) {
                    mp.stop();
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
            mp.release();
        }
        prepared = false;
        playPauseButton.setEnabled(false);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
    }
}
