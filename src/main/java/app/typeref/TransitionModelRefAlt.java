package app.typeref;

import app.media.source.MediaListLoader;
import e1.a.a.c0;

/**
 * Second c0 subclass for MediaListLoader, used as the lookup key in FrameModelResolver.
 */
public final class TransitionModelRefAlt extends c0<MediaListLoader> {
}
