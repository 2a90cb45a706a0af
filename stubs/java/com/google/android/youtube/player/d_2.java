// Plain stand-in for the YouTube player API's YouTubePlayer interface and its nested types (com.google.android.youtube.player), whose service is not rebuilt.
package com.google.android.youtube.player;

public interface d_2 {

    // setFullscreen(boolean)
    void a(boolean fullscreen);

    // setShowFullscreenButton(boolean)
    void b(boolean show);

    // setPlayerStyle(PlayerStyle)
    void a(b_2 style);

    // loadVideo(String videoId)
    void b(String videoId);

    // Provider
    interface c_2 {
        // initialize(developerKey, listener)
        void a(String developerKey, a_2 listener);
    }

    // OnInitializedListener
    interface a_2 {
        void onInitializationSuccess(c_2 provider, d_2 player, boolean wasRestored);

        void onInitializationFailure(c_2 provider, com.google.android.youtube.player.c_2 result);
    }

    // PlayerStyle
    enum b_2 {
        DEFAULT,
        MINIMAL,
        CHROMELESS
    }
}
