// Plain stand-in for the YouTube player API's YouTubePlayerView (com.google.android.youtube.player), whose service is not rebuilt: plays the embed page in a child WebView.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Plays videos by loading the YouTube embed page in a WebView that the first initialize call adds
 * as a child, unlike the real view, which gets its player from the YouTube app's service; here
 * only a null or blank key is rejected, and SERVICE_MISSING means that no WebView could be built.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Answers later on the main thread.
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.trim().isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                if (webView == null) {
                    try {
                        webView = new WebView(getContext());
                    } catch (RuntimeException e) {
                        Log.e("YouTubePlayerView", "no WebView", e);
                        listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.SERVICE_MISSING);
                        return;
                    }
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    webView.setWebViewClient(new WebViewClient());
                    addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {

        private boolean fullscreen;
        private boolean showFullscreenButton = true;
        private YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;
        private String videoId;

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (getContext() instanceof Activity) {
                if (fullscreen) {
                    ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            showFullscreenButton = show;
        }

        @Override
        public void setPlayerStyle(YouTubePlayer.PlayerStyle style) {
            this.style = style == null ? YouTubePlayer.PlayerStyle.DEFAULT : style;
        }

        // A null id leaves the player empty.
        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            if (videoId == null || videoId.isEmpty()) {
                return;
            }
            String url = EMBED_URL + android.net.Uri.encode(videoId) + "?autoplay=1"
                    + "&fs=" + (showFullscreenButton ? 1 : 0)
                    + "&controls=" + (style == YouTubePlayer.PlayerStyle.CHROMELESS ? 0 : 1)
                    + (style == YouTubePlayer.PlayerStyle.MINIMAL ? "&modestbranding=1" : "");
            webView.loadUrl(url);
        }
    }
}
