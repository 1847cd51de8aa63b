/*
 * Captures PlayerWrapper as a runtime type token for Kodein lookups through its generic
 * superclass.
 */
package app.typeref;

import app.editor.model.PlayerWrapper;
import org.kodein.di.TypeReference;

public final class ColorRef extends TypeReference<PlayerWrapper> {
}
