/*
 * A Kodein type token for the app.medialist LocalStorageViewModelFactory, captured through its
 * generic superclass.
 */
package app.typeref;

import app.medialist.LocalStorageViewModelFactory;
import org.kodein.di.TypeReference;

public final class FrameModelRef extends TypeReference<LocalStorageViewModelFactory> {
}
