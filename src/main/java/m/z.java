package m;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class z<T> {

    /**
     * Builds a 200 "OK" HTTP/1.1 response for a localhost request, so c always accepts it and the
     * body is wrapped without a real network call.
     */
    public static <T> z<T> b(T body) {
        Response.Builder builder = new Response.Builder();
        builder.code(200);
        builder.message("OK");
        builder.protocol(Protocol.HTTP_1_1);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("http://localhost/");
        builder.request(requestBuilder.build());
        return c(body, builder.build());
    }

    /**
     * Throws IllegalArgumentException when rawResponse is not successful; the error body stays null on
     * this path.
     */
    public static <T> z<T> c(T body, Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new z<>(rawResponse, body, null);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }

    public final T b;
    public final ResponseBody c;
    public final Response a;

    public z(Response rawResponse, T body, ResponseBody errorBody) {
        this.a = rawResponse;
        this.b = body;
        this.c = errorBody;
    }

    public boolean a() {
        return this.a.isSuccessful();
    }

    @Override
    public String toString() {
        return this.a.toString();
    }
}
