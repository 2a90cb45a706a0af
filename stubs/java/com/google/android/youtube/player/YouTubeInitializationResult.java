// Plain stand-in for the YouTube player API's YouTubeInitializationResult (com.google.android.youtube.player), whose service is not rebuilt.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public enum YouTubeInitializationResult {
    SUCCESS,
    // No WebView to show the player in; the user can pick or enable one.
    SERVICE_MISSING,
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    // Its button opens the WebView settings for a result.
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(toString());
        if (isUserRecoverableError()) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivityForResult(new Intent(Settings.ACTION_WEBVIEW_SETTINGS), requestCode);
                }
            });
        }
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
