package com.telmenia.tachan.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: the feed at FEED_BASE_URL and the lesson plans at TACHAN_BASE_URL,
 * each in a live flavour (always asks the server, and stores the answer) and a cached flavour
 * (answers only from the stored copy; with nothing stored OkHttp gives a 504 and body() is null).
 * Both flavours share one OkHttp cache in the context's cache dir.
 */
public class RetrofitManager {

    public static final String FEED_BASE_URL = "http://backend.example/tachan/";
    public static final String TACHAN_BASE_URL = "http://api.example/tachan/";

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /** Posts each callback to the main Looper, as Retrofit does on Android. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static File sharedCacheDir;
    private static OkHttpClient sharedClient;

    private final OkHttpClient baseClient;

    public RetrofitManager(Context context) {
        baseClient = sharedClient(new File(context.getCacheDir(), "http-cache"));
    }

    /** One client, and so one Cache, per cache dir; a new dir (a new app data dir) closes the old one. */
    private static synchronized OkHttpClient sharedClient(File cacheDir) {
        if (sharedClient == null || !cacheDir.equals(sharedCacheDir)) {
            if (sharedClient != null) {
                try {
                    sharedClient.cache().close();
                } catch (IOException ignored) {
                }
            }
            sharedCacheDir = cacheDir;
            sharedClient = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, CACHE_SIZE))
                    .build();
        }
        return sharedClient;
    }

    public Retrofit getRetrofit() {
        return build(FEED_BASE_URL, CacheControl.FORCE_NETWORK);
    }

    public Retrofit getCachedRetrofit() {
        return build(FEED_BASE_URL, CacheControl.FORCE_CACHE);
    }

    public Retrofit getTachanRetrofit() {
        return build(TACHAN_BASE_URL, CacheControl.FORCE_NETWORK);
    }

    public Retrofit getTachanCachedRetrofit() {
        return build(TACHAN_BASE_URL, CacheControl.FORCE_CACHE);
    }

    private Retrofit build(String baseUrl, final CacheControl cacheControl) {
        OkHttpClient client = baseClient.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .cacheControl(cacheControl)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }
}
