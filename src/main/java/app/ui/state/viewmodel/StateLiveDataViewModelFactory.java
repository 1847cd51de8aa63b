/*
 * Factory that returns a new StateLiveDataViewModel for every request, whatever class is asked
 * for; a null class throws.
 */
package app.ui.state.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class StateLiveDataViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new StateLiveDataViewModel();
    }
}
