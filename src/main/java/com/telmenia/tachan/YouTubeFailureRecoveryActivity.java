/*
 * Activity base for YouTube players that handles player setup failures. A recoverable failure
 * opens the library's error dialog under RECOVERY_DIALOG_REQUEST, and when that dialog returns,
 * onActivityResult restarts setup on the provider that the subclass supplies. Any other failure
 * shows a toast with the error result.
 */
package com.telmenia.tachan;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
        /**
         * Ties the recovery dialog to its result in onActivityResult.
         */
        private static final int RECOVERY_DIALOG_REQUEST = 1;
        String DEVELOPER_KEY = "YOUR_API_KEY";
        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
            } else {
                Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any result carrying RECOVERY_DIALOG_REQUEST retries initialization with the
            // R.string.youtubeapi key, whatever resultCode is.
            if (requestCode == RECOVERY_DIALOG_REQUEST) {
                getYouTubePlayerProvider().initialize(getResources().getString(R.string.youtubeapi), this);
            }
        }

        /**
         * Subclasses return the view or fragment to initialize again after recovery.
         */
        protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();

        /**
         * Does nothing here; subclasses override it to configure and load the player.
         */
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        }
    }
