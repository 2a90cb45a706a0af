// Stand-in for Volley's RequestQueue (com.android.volley): runs requests on worker threads, answers on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    private static final int THREAD_POOL_SIZE = 4;
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    private final DiskBasedCache cache;
    private final BasicNetwork network;
    private final List<Request<?>> waiting = new ArrayList<Request<?>>();
    private ThreadPoolExecutor executor;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    /** start(): requests added before this wait for it. */
    public void start() {
        List<Request<?>> pending;
        synchronized (this) {
            // Calling start() again is ignored here, while Volley's start() first stops any
            // running dispatchers and then starts new ones.
            if (executor != null) {
                return;
            }
            // Requests run in arrival order here. Volley orders them by priority and then by
            // arrival, and does its cache lookups on one separate thread.
            executor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "volley-" + THREAD_COUNT.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
            executor.allowCoreThreadTimeOut(true);
            pending = new ArrayList<Request<?>>(waiting);
            waiting.clear();
        }
        for (Request<?> request : pending) {
            dispatch(request);
        }
    }

    /** add(): callable from any thread. */
    public <T> Request<T> add(Request<T> request) {
        synchronized (this) {
            if (executor == null) {
                waiting.add(request);
                return request;
            }
        }
        dispatch(request);
        return request;
    }

    private <T> void dispatch(final Request<T> request) {
        ThreadPoolExecutor target;
        synchronized (this) {
            target = executor;
        }
        target.execute(new Runnable() {
            @Override
            public void run() {
                process(request);
            }
        });
    }

    private <T> void process(final Request<T> request) {
        NetworkResponse response = null;
        if (cache != null && request.shouldCache()) {
            response = cache.get(request.getCacheKey());
        }
        try {
            if (response == null) {
                response = network.performRequest(request);
                if (cache != null && request.shouldCache()) {
                    cache.put(request.getCacheKey(), response);
                }
            }
            // No check for a canceled request is made before parsing or delivery here, unlike
            // Volley, which drops canceled requests.
            final T result = request.parseNetworkResponse(response);
            post(new Runnable() {
                @Override
                public void run() {
                    request.deliverResponse(result);
                }
            });
        } catch (VolleyError error) {
            postError(request, error);
        } catch (Exception e) {
            postError(request, new VolleyError(e));
        }
    }

    private void postError(final Request<?> request, final VolleyError error) {
        post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
