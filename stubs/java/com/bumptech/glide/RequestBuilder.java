// Stand-in for Glide's RequestBuilder (com.bumptech.glide): fetches and decodes the model into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * into(view) shows the placeholder at once. A resource id is set directly. An http(s), file or
 * content model is read and decoded on a worker thread and set on the main thread; a null or empty
 * model, or a failed fetch or decode, shows the error drawable. A newer request on the same view
 * wins over an older one still running.
 */
public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "glide-load");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<ImageView, RequestBuilder>();

    private final Context mContext;
    private final Object mModel;
    private RequestOptions mOptions = new RequestOptions();
    private RequestListener mListener;

    RequestBuilder(Context context, Object model) {
        mContext = context;
        mModel = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        if (options != null) {
            mOptions = options;
        }
        return this;
    }

    public RequestBuilder listener(RequestListener listener) {
        mListener = listener;
        return this;
    }

    public void into(final ImageView view) {
        // Glide's into() throws when called off the main thread, but no thread check is made here.
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        if (mOptions.getPlaceholderId() != 0) {
            view.setImageResource(mOptions.getPlaceholderId());
        } else {
            view.setImageDrawable(null);
        }
        if (mModel instanceof Integer) {
            applyScale(view);
            view.setImageResource((Integer) mModel);
            if (mListener != null) {
                mListener.onResourceReady(view.getDrawable(), mModel);
            }
            return;
        }
        // Any model that is not an Integer is cast to String, so a Uri, File or byte array model
        // throws here, while Glide loads all of these.
        final String url = (String) mModel;
        if (url == null || url.trim().isEmpty()) {
            fail(view, new IllegalArgumentException("No image model"));
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // Nothing is cached here, so each into() reads and decodes the model again, whereas Glide
        // keeps memory and disk caches.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = fetch(url.trim());
                    if (bitmap == null) {
                        error = new IOException("Cannot decode " + url);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (CURRENT) {
                            if (CURRENT.get(view) != RequestBuilder.this) {
                                return;
                            }
                        }
                        if (result == null) {
                            fail(view, failure);
                            return;
                        }
                        applyScale(view);
                        Drawable drawable = new BitmapDrawable(view.getResources(), result);
                        view.setImageDrawable(drawable);
                        if (mListener != null) {
                            mListener.onResourceReady(drawable, mModel);
                        }
                    }
                });
            }
        });
    }

    private Bitmap fetch(String url) throws IOException {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        InputStream in;
        HttpURLConnection connection = null;
        if (scheme.equals("http") || scheme.equals("https")) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() / 100 != 2) {
                int code = connection.getResponseCode();
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
            in = connection.getInputStream();
        } else if (scheme.equals("file") || scheme.equals("content") || scheme.equals("android.resource")) {
            in = mContext.getContentResolver().openInputStream(uri);
        } else if (scheme.isEmpty() && url.startsWith("/")) {
            in = new java.io.FileInputStream(url);
        } else {
            throw new IOException("Unsupported image model " + url);
        }
        if (in == null) {
            throw new IOException("No stream for " + url);
        }
        try {
            // The bitmap is decoded at full size here, while Glide by default downsamples to the
            // target view's size.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(ImageView view, Exception e) {
        if (mOptions.getErrorId() != 0) {
            view.setImageResource(mOptions.getErrorId());
        }
        if (mListener != null) {
            mListener.onLoadFailed(e, mModel);
        }
    }

    private void applyScale(ImageView view) {
        if (mOptions.isCenterCrop()) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
