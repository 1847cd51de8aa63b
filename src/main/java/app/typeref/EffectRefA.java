/*
 * A Kodein type token for AudioManager, kept separate from EffectRefB's AudioManagerImpl token.
 */
package app.typeref;

import app.audio.AudioManager;
import org.kodein.di.TypeReference;

public final class EffectRefA extends TypeReference<AudioManager> {
}
