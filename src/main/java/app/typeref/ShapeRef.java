package app.typeref;

import app.ui.state.viewmodel.StateLiveDataViewModelFactory;
import e1.a.a.c0;

/**
 * Empty subclass that fixes StateLiveDataViewModelFactory as c0's type argument.
 */
public final class ShapeRef extends c0<StateLiveDataViewModelFactory> {
}
