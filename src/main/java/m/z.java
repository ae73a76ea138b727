package m;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class z<T> {

    /**
     * Builds a 200 "OK" HTTP/1.1 response for a localhost request, so success always accepts it and the
     * body is wrapped without a real network call.
     */
    public static <T> z<T> success(T body) {
        Response.Builder builder = new Response.Builder();
        builder.code(200);
        builder.message("OK");
        builder.protocol(Protocol.HTTP_1_1);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("http://localhost/");
        builder.request(requestBuilder.build());
        return success(body, builder.build());
    }

    /**
     * Throws IllegalArgumentException when rawResponse is not successful; the error body stays null on
     * this path.
     */
    public static <T> z<T> success(T body, Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new z<>(rawResponse, body, null);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }

    public final T body;
    public final ResponseBody errorBody;
    public final Response rawResponse;

    public z(Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public boolean isSuccessful() {
        return this.rawResponse.isSuccessful();
    }

    @Override
    public String toString() {
        return this.rawResponse.toString();
    }
}
