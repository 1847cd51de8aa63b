/*
 * Creates LocalStorageViewModel instances that all share the one loader given to this factory.
 */
package app.ui.localstorage.viewmodel;

import app.media.source.MediaListLoader;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class LocalStorageViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final MediaListLoader localStorageData;

    public LocalStorageViewModelFactory(MediaListLoader mediaListLoader) {
        Intrinsics.checkNotNullParameter(mediaListLoader, "localStorageData");
        this.localStorageData = mediaListLoader;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is not checked: a LocalStorageViewModel is returned for any request,
        // so the factory must only be asked for that type.
        return (T) new LocalStorageViewModel(this.localStorageData);
    }
}
