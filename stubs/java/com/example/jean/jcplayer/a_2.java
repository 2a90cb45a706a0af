// Stand-in for JcPlayer's JcAudio (com.example.jean.jcplayer): the title and URL of one playlist entry.
package com.example.jean.jcplayer;

public class a_2 {

    private final String title;
    private final String path;

    private a_2(String title, String path) {
        this.title = title;
        this.path = path;
    }

    // createFromURL(title, url)
    public static a_2 a(String title, String url) {
        return new a_2(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
