/*
 * Another MediaListLoader type token; FrameModelResolver uses it to resolve its loader.
 */
package app.typeref;

import app.media.source.MediaListLoader;
import org.kodein.di.TypeReference;

public final class TransitionModelRefAlt extends TypeReference<MediaListLoader> {
}
