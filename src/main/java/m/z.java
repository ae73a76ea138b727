package m;

import k.f0;
import k.g0;
import k.k0;
import k.l0;

public final class z<T> {

    /**
     * Builds a 200 "OK" HTTP/1.1 response for a localhost request, so c always accepts it and the
     * body is wrapped without a real network call.
     */
    public static <T> z<T> b(T body) {
        k0.a builder = new k0.a();
        builder.c = 200;
        builder.e("OK");
        builder.f(f0.HTTP_1_1);
        g0.a requestBuilder = new g0.a();
        requestBuilder.i("http://localhost/");
        builder.g(requestBuilder.b());
        return c(body, builder.a());
    }

    /**
     * Throws IllegalArgumentException when rawResponse.d() is false; the error body stays null on
     * this path.
     */
    public static <T> z<T> c(T body, k0 rawResponse) {
        if (rawResponse.d()) {
            return new z<>(rawResponse, body, null);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }

    public final T b;
    public final l0 c;
    public final k0 a;

    public z(k0 rawResponse, T body, l0 errorBody) {
        this.a = rawResponse;
        this.b = body;
        this.c = errorBody;
    }

    public boolean a() {
        return this.a.d();
    }

    @Override
    public String toString() {
        return this.a.toString();
    }
}
