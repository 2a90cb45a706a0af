// Stand-in for Retrofit's Callback (retrofit2.Callback): the answer or the failure of an enqueued call, on the main thread.
package e;

public interface d_2<T> {

    void onResponse(b_2<T> call, l<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
