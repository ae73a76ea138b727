package f.b.a.a;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for an OkHttp interceptor of a library that is not identified. All that is known of it
 * is that ApiClient builds it from a Context, calls it the cache interceptor and adds it after
 * AppInterceptor. It hands each request on unchanged.
 */
public class a implements Interceptor {

    public a(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
