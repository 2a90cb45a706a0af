// Plain stand-in for the YouTube player API's YouTubeBaseActivity (com.google.android.youtube.player), which is not rebuilt: an android.app.Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
