package app.typeref;

import app.ui.localstorage.viewmodel.LocalStorageViewModelFactory;
import e1.a.a.c0;

/**
 * Empty subclass fixing the viewmodel-package LocalStorageViewModelFactory as c0's type argument.
 */
public final class SplitRef extends c0<LocalStorageViewModelFactory> {
}
