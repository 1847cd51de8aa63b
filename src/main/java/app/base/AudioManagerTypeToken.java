/*
 * Kodein type token that carries AudioManager as its generic supertype, so that binding can be
 * looked up.
 */
package app.base;

import app.audio.AudioManager;

import org.kodein.di.TypeReference;

public final class AudioManagerTypeToken extends TypeReference<AudioManager> {
}
