// Stand-in for the link-preview library's LinkPreviewLoader (package com.e.a): fetches the page with jsoup off the main thread and reads its Open Graph tags.
package com.e.a;

import android.content.Context;
import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LinkPreviewLoader {

    private static final int TIMEOUT_MILLIS = 15000;
    private static LinkPreviewLoader instance;

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "link-preview");
            t.setDaemon(true);
            return t;
        }
    });

    private LinkPreviewLoader() {
    }

    public static synchronized LinkPreviewLoader getInstance() {
        if (instance == null) {
            instance = new LinkPreviewLoader();
        }
        return instance;
    }

    // Calls back on a worker thread, once, with onSuccess or onFailed.
    public void load(Context context, final String url, final LinkPreviewCallback callback) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    LinkPreview preview;
                    try {
                        preview = fetch(url);
                    } catch (Exception e) {
                        callback.onFailed(e);
                        return;
                    }
                    callback.onSuccess(preview);
                }
            });
        } catch (RuntimeException e) {
            callback.onFailed(e);
        }
    }

    private static LinkPreview fetch(String url) throws Exception {
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("no url");
        }
        Document doc = Jsoup.connect(url.trim()).timeout(TIMEOUT_MILLIS).get();
        String title = meta(doc, "og:title");
        if (title == null && !doc.title().isEmpty()) {
            title = doc.title();
        }
        String description = meta(doc, "og:description");
        if (description == null) {
            description = meta(doc, "description");
        }
        String site = meta(doc, "og:site_name");
        if (site == null) {
            site = Uri.parse(doc.location()).getHost();
        }
        String image = null;
        Element img = doc.selectFirst("meta[property=og:image], meta[name=og:image]");
        if (img != null && !img.absUrl("content").isEmpty()) {
            image = img.absUrl("content");
        }
        return new LinkPreview(title, description, site, image);
    }

    private static String meta(Document doc, String key) {
        Element e = doc.selectFirst("meta[property=" + key + "], meta[name=" + key + "]");
        if (e == null) {
            return null;
        }
        String content = e.attr("content").trim();
        return content.isEmpty() ? null : content;
    }
}
