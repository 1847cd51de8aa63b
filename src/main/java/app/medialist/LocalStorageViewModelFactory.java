/*
 * ViewModel factory that always builds a PickMediaViewModel around the MediaListLoader given at
 * construction.
 */
package app.medialist;

import app.media.source.MediaListLoader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LocalStorageViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final MediaListLoader localStorageData;

    public LocalStorageViewModelFactory(MediaListLoader mediaListLoader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaListLoader, "localStorageData");
        this.localStorageData = mediaListLoader;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "modelClass");
        // modelClass is only null-checked. Every model this factory creates shares the same loader
        // instance.
        return (T) new PickMediaViewModel(this.localStorageData);
    }
}
