package app.typeref;

import app.audio.AudioManager;
import e1.a.a.c0;

/**
 * Empty subclass that fixes AudioManager as the type argument of c0.
 */
public final class EffectRefA extends c0<AudioManager> {
}
