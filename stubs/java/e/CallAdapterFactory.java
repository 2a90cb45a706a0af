// Stand-in for the app's Retrofit call adapter: lets service methods return e.b_2 (Call) over the real retrofit2.Call.
package e;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class CallAdapterFactory extends CallAdapter.Factory {

    /** Posts each runnable to the main Looper, as Retrofit does on Android. */
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static CallAdapterFactory create() {
        return new CallAdapterFactory();
    }

    private CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != b_2.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("e.b_2 return type must be parameterized as b_2<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor executor = retrofit.callbackExecutor() != null ? retrofit.callbackExecutor() : MAIN_THREAD;
        return new CallAdapter<Object, b_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public b_2<Object> adapt(Call<Object> call) {
                return new b_2<Object>(call, executor);
            }
        };
    }
}
