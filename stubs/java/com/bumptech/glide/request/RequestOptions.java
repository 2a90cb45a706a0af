// Stand-in for Glide's RequestOptions (com.bumptech.glide.request): placeholder, error and scaling of a request.
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;

public class RequestOptions {
    private int mPlaceholderId;
    private int mErrorId;
    private boolean mCenterCrop;
    // Recorded only: this loader keeps no memory cache and runs requests in arrival order.
    private boolean mSkipMemoryCache;
    private Priority mPriority = Priority.NORMAL;

    public RequestOptions placeholder(int resourceId) {
        mPlaceholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        mErrorId = resourceId;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        mSkipMemoryCache = skip;
        return this;
    }

    public RequestOptions centerCrop() {
        mCenterCrop = true;
        return this;
    }

    public RequestOptions priority(Priority priority) {
        mPriority = priority;
        return this;
    }

    public int getPlaceholderId() {
        return mPlaceholderId;
    }

    public int getErrorId() {
        return mErrorId;
    }

    public boolean isCenterCrop() {
        return mCenterCrop;
    }
}
