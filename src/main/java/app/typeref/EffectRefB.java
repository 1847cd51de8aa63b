package app.typeref;

import app.audio.AudioManagerImpl;
import e1.a.a.c0;

/**
 * Empty subclass that fixes AudioManagerImpl as the type argument of c0.
 */
public final class EffectRefB extends c0<AudioManagerImpl> {
}
