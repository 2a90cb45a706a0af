// Stand-in for Volley's Volley class (com.android.volley.toolbox): newRequestQueue(Context).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;

public class Volley {

    private static final int DEFAULT_CACHE_BYTES = 5 * 1024 * 1024;

    private Volley() {
    }

    /** newRequestQueue: a started queue with a disk cache in the app's cache dir; callable from any thread. */
    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir, DEFAULT_CACHE_BYTES), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
