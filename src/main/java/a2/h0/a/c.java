/*
 * Reads one JSON value from a k0 body with the held x adapter. The body's cached reader is reused
 * when present. Otherwise a new reader is built over the body's source, decoding with the charset
 * named in its content type, and cached for later calls. The body is closed whether decoding
 * succeeds or throws.
 */
package a2.h0.a;

import a2.h;

import d.i.e.i;
import d.i.e.o;
import d.i.e.x;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import x1.s.g;
import x1.v.e;

import y1.b0;
import y1.k0;

public final class c<T> implements h<y1.k0, T> {
	public final i a_4;
	public final x<T> b_3;

	public c(i gson, x<T> adapter) {
		this.a_4 = gson;
		this.b_3 = adapter;
	}

	@Override
	public T a(y1.k0 value) throws IOException {
		i gson = this.a_4;
		Reader reader = value.n;
		if (reader == null) {
			z1.h source = value.i();
			b0 contentType = value.f();
			Charset charset;
			if (contentType != null) {
				// Look up the "charset" parameter of the content type, falling back to the default charset
				charset = x1.v.a.a;
				// The parameter array is treated as name/value pairs: only indices reached by the
				// stepped progression are compared with "charset", and the entry after a match is
				// taken as its value.
				String[] params = contentType.c;
				int lastIndex = params.length - 1;
				x1.s.a progression = g.e(new x1.s.c(0, lastIndex), 2);
				int index = progression.n;
				int last = progression.o;
				int step = progression.p;
				String charsetName;
				search: {
					// For an empty parameter array the range is 0..-1, so the loop never runs and
					// charsetName stays null, leaving the default charset.
					if (step >= 0 ? index <= last : index >= last) {
						while (true) {
							if (e.f(contentType.c[index], "charset", true)) {
								charsetName = contentType.c[index + 1];
								break search;
							}
							if (index == last) {
								break;
							}
							index += step;
						}
					}
					charsetName = null;
				}
				if (charsetName != null) {
					// Charset.forName throws IllegalArgumentException for an illegal or
					// unsupported name, which is swallowed so the default charset is kept.
					try {
						charset = Charset.forName(charsetName);
					} catch (IllegalArgumentException ignored) {}
				}
				if (charset == null) {
					charset = x1.v.a.a;
				}
			} else {
				charset = x1.v.a.a;
			}
			// Cache the reader on the body
			reader = new k0.a(source, charset);
			// Stored on the body so later reads reuse this reader and skip the charset lookup.
			value.n = reader;
		}
		Objects.requireNonNull(gson);
		d.i.e.c0.a jsonReader = new d.i.e.c0.a(reader);
		jsonReader.o = false;
		try {
			T result = b_3.a(jsonReader);
			// Anything left after the first value, such as two values back to back, fails the call
			// instead of being ignored.
			if (jsonReader.f0() != d.i.e.c0.b.END_DOCUMENT) {
				throw new o("JSON document was not fully consumed.");
			}
			return result;
		} finally {
			value.close();
		}
	}
}
