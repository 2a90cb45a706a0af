// Stand-in for Glide (com.bumptech.glide): the entry point that hands out a RequestManager.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
