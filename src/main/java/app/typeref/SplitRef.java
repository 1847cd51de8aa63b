/*
 * A Kodein type token for the app.ui.localstorage.viewmodel LocalStorageViewModelFactory.
 */
package app.typeref;

import app.ui.localstorage.viewmodel.LocalStorageViewModelFactory;
import org.kodein.di.TypeReference;

public final class SplitRef extends TypeReference<LocalStorageViewModelFactory> {
}
