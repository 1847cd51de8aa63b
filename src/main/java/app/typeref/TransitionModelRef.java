package app.typeref;

import app.media.source.MediaListLoader;
import e1.a.a.c0;

/**
 * Empty subclass that fixes MediaListLoader as the type argument of c0.
 */
public final class TransitionModelRef extends c0<MediaListLoader> {
}
