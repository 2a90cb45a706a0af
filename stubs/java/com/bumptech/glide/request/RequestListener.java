// Stand-in for Glide's RequestListener (com.bumptech.glide.request), reduced to the model: told on the main thread how a load ended.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

public interface RequestListener {
    void onLoadFailed(Exception e, Object model);

    void onResourceReady(Drawable resource, Object model);
}
