package app.typeref;

import app.media.source.MediaListLoader;
import e1.a.a.c0;

/**
 * Third c0 subclass for MediaListLoader, used as the lookup key in SplitResolver.
 */
public final class TransitionModelRefSecond extends c0<MediaListLoader> {
}
