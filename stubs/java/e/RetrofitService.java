// Stand-in for the renamed Retrofit object (retrofit2.Retrofit): a() is create().
package e;

public final class RetrofitService {

    private final retrofit2.Retrofit retrofit;

    public RetrofitService(retrofit2.Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create(): an implementation of the service interface. */
    public <T> T a(Class<T> service) {
        return retrofit.create(service);
    }
}
