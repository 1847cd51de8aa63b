package app.base;

import app.audio.AudioManager;

import e1.a.a.c0;

/**
 * Type token that lets the injector resolve the generic audio manager type.
 */
public final class AudioManagerTypeToken extends c0<AudioManager> {
}
