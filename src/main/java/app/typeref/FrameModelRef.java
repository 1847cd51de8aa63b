package app.typeref;

import app.medialist.LocalStorageViewModelFactory;
import e1.a.a.c0;

/**
 * Empty subclass fixing the app.medialist LocalStorageViewModelFactory as c0's type argument.
 */
public final class FrameModelRef extends c0<LocalStorageViewModelFactory> {
}
