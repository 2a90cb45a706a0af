// Plain stand-in for the YouTube player API's YouTubeInitializationResult (com.google.android.youtube.player), whose service is not rebuilt.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public enum c_2 {
    SUCCESS,
    // No WebView to show the player in; the user can pick or enable one.
    SERVICE_MISSING,
    DEVELOPER_KEY_INVALID;

    // isUserRecoverableError()
    public boolean a() {
        return this == SERVICE_MISSING;
    }

    // getErrorDialog(activity, requestCode): its button opens the WebView settings for a result.
    public Dialog a(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(toString());
        if (a()) {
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
