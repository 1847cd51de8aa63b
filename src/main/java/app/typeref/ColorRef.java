package app.typeref;

import app.player.PlayerHolder;
import e1.a.a.c0;

/**
 * Empty subclass that fixes PlayerHolder as the type argument of c0.
 */
public final class ColorRef extends c0<PlayerHolder> {
}
