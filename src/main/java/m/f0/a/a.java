package m.f0.a;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.j0;
import k.l0;

import m.a0;
import m.h_2;

public final class a extends h_2.a {
    public final Gson a;

    public a(Gson gson) {
        this.a = gson;
    }

    /**
     * Both factories ignore the annotations and context and ask Gson for an adapter of the exact
     * requested type.
     */
    @Override
    public h_2<?, j0> a(Type type, Annotation[] annotations, Annotation[] moreAnnotations, a0 context) {
        return new b_2<>(this.a, this.a.e(new f.f.d.t.a<>(type)));
    }

    @Override
    public h_2<l0, ?> b(Type type, Annotation[] annotations, a0 context) {
        return new c_2<>(this.a, this.a.e(new f.f.d.t.a<>(type)));
    }
}
