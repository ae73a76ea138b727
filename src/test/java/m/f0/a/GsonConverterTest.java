/*
 * Round-trips a plain model through the request and response converters of the factory, which is
 * built over a lenient Gson. It then checks that a response body holding more than one JSON value
 * is rejected and still closed.
 */
package m.f0.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.junit.Test;

import retrofit2.Converter;

public class GsonConverterTest {

    /**
     * The field names become the JSON keys, and the test below asserts the exact key order, text
     * then count.
     */
    static final class Note {
        String text;
        int count;
    }

    private static final Annotation[] NONE = new Annotation[0];

    private final a factory = new a(new GsonBuilder().setLenient().create());

    @SuppressWarnings("unchecked")
    private Converter<ResponseBody, Note> responseConverter() {
        return (Converter<ResponseBody, Note>)
                factory.responseBodyConverter(Note.class, NONE, null);
    }

    @Test
    public void writesAndReadsModelAsJson() throws IOException {
        @SuppressWarnings("unchecked")
        Converter<Note, RequestBody> requestConverter = (Converter<Note, RequestBody>)
                factory.requestBodyConverter(Note.class, NONE, NONE, null);
        Note note = new Note();
        // The non-ASCII letter checks that the body is written and read back as UTF-8.
        note.text = "héllo";
        note.count = 2;

        RequestBody body = requestConverter.convert(note);
        Buffer json = new Buffer();
        body.writeTo(json);
        String text = json.readUtf8();
        Note read = responseConverter().convert(ResponseBody.create(body.contentType(), text));

        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        assertEquals("{\"text\":\"héllo\",\"count\":2}", text);
        assertEquals("héllo", read.text);
        assertEquals(2, read.count);
    }

    @Test
    public void refusesTrailingTokensAndClosesBody() {
        // A one-element array lets the anonymous body's close record the call, because a captured
        // local cannot be reassigned.
        boolean[] closed = {false};
        ResponseBody body = new ResponseBody() {
            // Two JSON values in a row: even with lenient parsing, the test expects a failure on
            // the trailing one rather than the first value being returned.
            private final Buffer source = new Buffer().writeUtf8("{\"text\":\"a\"} {}");

            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public BufferedSource source() {
                return source;
            }

            @Override
            public void close() {
                closed[0] = true;
                super.close();
            }
        };

        // Both the exception and the close are required, so the body must be released even when
        // conversion fails.
        assertThrows(JsonIOException.class, () -> responseConverter().convert(body));
        assertTrue(closed[0]);
    }
}
