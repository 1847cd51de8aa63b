/*
 * Builds converters for a given Type, using only that type and ignoring the annotations and the c0
 * argument. a wraps the type in d.i.e.b0.a, passes it to the held i's c method, and pairs the
 * returned x with that same i inside a b that writes values out as JSON bodies. b does the same
 * but builds a c that reads values back from bodies.
 */
package a2.h0.a;

import a2.c0;
import a2.h;

import d.i.e.i;
import d.i.e.x;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import y1.i0;
import y1.k0;

public final class a extends h.a {

    public final i a;

    public a(i gson) {
        this.a = gson;
    }

    @Override
    public h<?, i0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, c0 retrofit) {
        x<?> adapter = a.c(new d.i.e.b0.a<>(type));
        return new b<>(a, adapter);
    }

    @Override
    public h<k0, ?> b(Type type, Annotation[] annotations, c0 retrofit) {
        x<?> adapter = a.c(new d.i.e.b0.a<>(type));
        return new c<>(a, adapter);
    }
}
