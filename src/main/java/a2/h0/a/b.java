/*
 * Turns a value into a JSON body. The adapter b writes the value through a c writer into an
 * in-memory e buffer. The buffer's bytes are then wrapped in a g0 tagged with the JSON content
 * type.
 */
package a2.h0.a;

import a2.h;

import d.i.e.c0.c;
import d.i.e.i;
import d.i.e.x;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Objects;

import y1.b0;
import y1.g0;
import y1.i0;

import z1.e;
import z1.f;

public final class b<T> implements h<T, i0> {
	/**
	 * Every body built here carries this type, and d makes the OutputStreamWriter encode in UTF-8
	 * so the bytes match the declared charset.
	 */
	public static final b0 c = b0.a("application/json; charset=UTF-8");
	public static final Charset d = Charset.forName("UTF-8");

	public final i a;
	public final x<T> b;

	public b(i gson, x<T> adapter) {
		this.a = gson;
		this.b = adapter;
	}

	@Override
	public i0 a(T value) throws IOException {
		e buffer = new e();
		OutputStreamWriter writer = new OutputStreamWriter(new f(buffer), d);
		Objects.requireNonNull(a);
		c jsonWriter = new c(writer);
		jsonWriter.u = false;
		b.b(jsonWriter, value);
		jsonWriter.close();
		return new g0(buffer.Q(), c);
	}
}
