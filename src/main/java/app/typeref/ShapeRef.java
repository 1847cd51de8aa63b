/*
 * A Kodein type token for StateLiveDataViewModelFactory, captured through its generic superclass.
 */
package app.typeref;

import app.ui.state.viewmodel.StateLiveDataViewModelFactory;
import org.kodein.di.TypeReference;

public final class ShapeRef extends TypeReference<StateLiveDataViewModelFactory> {
}
