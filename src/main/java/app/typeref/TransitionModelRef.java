/*
 * A Kodein type token for MediaListLoader, captured through its generic superclass.
 */
package app.typeref;

import app.media.source.MediaListLoader;
import org.kodein.di.TypeReference;

public final class TransitionModelRef extends TypeReference<MediaListLoader> {
}
