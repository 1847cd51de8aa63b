/*
 * A Kodein type token that captures plain Object through its generic superclass.
 */
package app.typeref;

import org.kodein.di.TypeReference;

public final class ObjectRef extends TypeReference<Object> {
}
