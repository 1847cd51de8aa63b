package app.ui.state.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Its four holders, two starting at false, are not kept, so they cannot be read later.
 */
public final class StateLiveDataViewModel extends ViewModel {
    public StateLiveDataViewModel() {
        // the live data holders are created but not kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>(Boolean.FALSE);
        new MutableLiveData<>(Boolean.FALSE);
    }
}
