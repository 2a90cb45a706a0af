package com.telmenia.tachan.ui_extra;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into an ImageView through Glide. The progress variants show the progress bar
 * while the image loads and hide it (GONE) once the load has succeeded or failed. The progress bar
 * and the wrapper may be null.
 */
public class GlideImageLoaderNew {
    private final ImageView mImageView;
    private final CircularProgressBar mProgressBar;
    private final RelativeLayout mWrapper;

    public GlideImageLoaderNew(ImageView imageView) {
        this(imageView, null, null);
    }

    public GlideImageLoaderNew(ImageView imageView, CircularProgressBar progressBar) {
        this(imageView, progressBar, null);
    }

    public GlideImageLoaderNew(ImageView imageView, CircularProgressBar progressBar, RelativeLayout wrapper) {
        mImageView = imageView;
        mProgressBar = progressBar;
        mWrapper = wrapper;
    }

    public void loadSimple(String url, RequestOptions options) {
        Glide.with(mImageView.getContext()).load(url).apply(options).into(mImageView);
    }

    public void loadSimpleProgress(String url, RequestOptions options) {
        setProgressVisibility(View.VISIBLE);
        Glide.with(mImageView.getContext()).load(url).apply(options).listener(new RequestListener() {
            @Override
            public void onLoadFailed(Exception e, Object model) {
                setProgressVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(Drawable resource, Object model) {
                setProgressVisibility(View.GONE);
            }
        }).into(mImageView);
    }

    /** The thumbnail sits in a clickable wrapper, which stays visible whether the load works or not. */
    public void loadSimpleProgressYoutube(String url, RequestOptions options) {
        if (mWrapper != null) {
            mWrapper.setVisibility(View.VISIBLE);
        }
        loadSimpleProgress(url, options);
    }

    private void setProgressVisibility(int visibility) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
    }
}
