package app.typeref;

import app.media.source.LocalMediaLoader;
import e1.a.a.c0;

/**
 * Empty subclass that fixes LocalMediaLoader as the type argument of c0.
 */
public final class TransitionDefRef extends c0<LocalMediaLoader> {
}
