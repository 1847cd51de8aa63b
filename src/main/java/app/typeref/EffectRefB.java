/*
 * A Kodein type token for the concrete AudioManagerImpl, captured through its generic superclass.
 */
package app.typeref;

import app.audio.AudioManagerImpl;
import org.kodein.di.TypeReference;

public final class EffectRefB extends TypeReference<AudioManagerImpl> {
}
