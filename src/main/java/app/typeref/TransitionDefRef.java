/*
 * A Kodein type token for LocalMediaLoader, captured through its generic superclass.
 */
package app.typeref;

import app.media.source.LocalMediaLoader;
import org.kodein.di.TypeReference;

public final class TransitionDefRef extends TypeReference<LocalMediaLoader> {
}
