// Stand-in for Glide's RequestManager (com.bumptech.glide): starts a request for a model.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(mContext, url);
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(mContext, resourceId);
    }
}
