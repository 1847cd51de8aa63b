/*
 * Another MediaListLoader type token; SplitResolver uses it to resolve its loader.
 */
package app.typeref;

import app.media.source.MediaListLoader;
import org.kodein.di.TypeReference;

public final class TransitionModelRefSecond extends TypeReference<MediaListLoader> {
}
