// Stand-in for Retrofit's Call (retrofit2.Call): wraps a real retrofit2.Call; callbacks go through the callback executor.
package e;

import java.util.concurrent.Executor;

public final class b_2<T> {

    private final retrofit2.Call<T> call;
    private final Executor callbackExecutor;

    public b_2(retrofit2.Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** enqueue(): runs the call on OkHttp's dispatcher and reports to callback through the executor. */
    public void a(final d_2<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, final retrofit2.Response<T> response) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(b_2.this, new l<T>(response));
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, final Throwable t) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(b_2.this, t);
                    }
                });
            }
        });
    }
}
