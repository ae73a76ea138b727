package m.f0.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import f.f.d.p;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import k.c0;
import k.l0;

import l.g_2;

import m.h_2;

public final class c_2<T> implements h_2<l0, T> {
    public final p<T> b;
    public final Gson a_4;

    public c_2(Gson gson, p<T> adapter) {
        this.a_4 = gson;
        this.b = adapter;
    }

    @Override
    public T convert(l0 body) throws IOException {
        Gson gson = this.a_4;
        Reader reader = body.f_4;
        // The reader is cached on the body, so a second convert reuses it. When the content type
        // has no charset, i.a0.a.b is used.
        if (reader == null) {
            g_2 source = body.d();
            c0 contentType = body.b();
            Charset charset = contentType != null ? contentType.a(i.a0.a.b) : null;
            if (charset == null) {
                charset = i.a0.a.b;
            }
            reader = new l0.a(source, charset);
            body.f_4 = reader;
        }
        JsonReader jsonReader = gson.g(reader);
        try {
            T result = this.b.a(jsonReader);
            // Trailing tokens after the value throw JsonIOException instead of being silently
            // dropped.
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            body.close();
        }
    }
}
