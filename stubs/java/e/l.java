// Stand-in for Retrofit's Response (retrofit2.Response): wraps the real retrofit2.Response.
package e;

public final class l<T> {

    private final retrofit2.Response<T> response;

    public l(retrofit2.Response<T> response) {
        this.response = response;
    }

    /** body(): the converted body of a 2xx answer, null otherwise (e.g. 504 for an uncached only-if-cached call). */
    public T a() {
        return response.body();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
