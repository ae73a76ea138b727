package m.f0.a;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import f.f.d.p;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k.c0;
import k.j0;

import l.e_2;

import m.h_2;

public final class b_2<T> implements h_2<T, j0> {
    public static final c0 c = c0.b("application/json; charset=UTF-8");
    public static final Charset d = Charset.forName("UTF-8");
    public final p<T> b;
    public final Gson a;

    public b_2(Gson gson, p<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public j0 convert(T value) throws IOException {
        e_2 buffer = new e_2();
        // Writes UTF-8 so the bytes match the charset declared in the content type c.
        OutputStreamWriter writer = new OutputStreamWriter(new e_2.c(buffer), d);
        JsonWriter jsonWriter = this.a.h(writer);
        this.b.b(jsonWriter, value);
        // Closing flushes the writer's encoded bytes into the buffer; reading the buffer before
        // this could lose output.
        jsonWriter.close();
        return j0.create(c, buffer.v());
    }
}
