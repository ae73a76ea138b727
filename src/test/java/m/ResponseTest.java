/*
 * Requires that z.success throws IllegalArgumentException when given a body and a raw 404 response
 * built with only the fields OkHttp's builder demands.
 */
package m;

import static org.junit.Assert.assertThrows;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class ResponseTest {

    @Test
    public void refusesUnsuccessfulRawResponse() {
        Response raw = new Response.Builder()
                .code(404)
                .message("Not Found")
                .protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://localhost/").build())
                .build();

        assertThrows(IllegalArgumentException.class, () -> z.success("body", raw));
    }
}
