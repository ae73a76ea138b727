/*
 * Converts Retrofit request and response bodies to and from JSON with one shared Gson instance.
 * For each requested type it looks up Gson's TypeAdapter for that type. It wraps the adapter in
 * b_2 for request bodies and in c_2 for response bodies. The annotations and the Retrofit instance
 * are not consulted.
 */
package m.f0.a;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class a extends Converter.Factory {
    public final Gson gson;

    public a(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] moreAnnotations, Retrofit context) {
        return new b_2<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit context) {
        return new c_2<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
