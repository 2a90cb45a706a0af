package com.telmenia.tachan;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.b_2;
import com.google.android.youtube.player.c_2;
import com.google.android.youtube.player.d_2;

public abstract class YouTubeFailureRecoveryActivity extends b_2 implements d_2.a_2 {
        private static final int RECOVERY_DIALOG_REQUEST = 1;
        String DEVELOPER_KEY = "YOUR_API_KEY";
        @Override
        public void onInitializationFailure(d_2.c_2 arg0, c_2 arg1) {
            if (arg1.a()) {
                arg1.a(this, RECOVERY_DIALOG_REQUEST).show();
            } else {
                Toast.makeText(this, arg1.toString(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any result carrying RECOVERY_DIALOG_REQUEST retries initialization with the
            // R.string.youtubeapi key, whatever resultCode is.
            if (requestCode == RECOVERY_DIALOG_REQUEST) {
                getYouTubePlayerProvider().a(getResources().getString(R.string.youtubeapi), this);
            }
        }

        /**
         * Subclasses supply the object that initialization is retried on.
         */
        protected abstract d_2.c_2 getYouTubePlayerProvider();

        @Override
        public void onInitializationSuccess(d_2.c_2 arg0, d_2 arg1, boolean arg2) {
        }
    }
