// Stand-in for Volley's Volley class (com.android.volley.toolbox): newRequestQueue(Context).
package com.a.a.a;

import android.content.Context;

import com.a.a.m;

import java.io.File;

public class l {

    private static final int DEFAULT_CACHE_BYTES = 5 * 1024 * 1024;

    private l() {
    }

    /** newRequestQueue: a started queue with a disk cache in the app's cache dir; callable from any thread. */
    public static m a(Context context) {
        File cacheDir = new File(context.getCacheDir(), "volley");
        m queue = new m(new c_2(cacheDir, DEFAULT_CACHE_BYTES), new a_2(new g()));
        queue.a();
        return queue;
    }
}
