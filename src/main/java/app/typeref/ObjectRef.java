package app.typeref;

import e1.a.a.c0;

/**
 * Empty subclass that fixes Object as the type argument of c0.
 */
public final class ObjectRef extends c0<Object> {
}
