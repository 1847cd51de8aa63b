/*
 * Reacts to load-state changes for the online music fragment by choosing which status message to
 * show.
 */
package app.music.callbacks;

import androidx.lifecycle.Observer;

import app.music.viewmodel.MusicViewModel.LoadState;

public final class LoadStateObserver<T> implements Observer<Object> {
    public final MusicOnlineFragment fragment;
    public final NetworkAvailabilityCheck noInternetMessage;
    public final LoadingMessage loadingMessage;

    public LoadStateObserver(MusicOnlineFragment fragment, NetworkAvailabilityCheck noInternetMessage, LoadingMessage loadingMessage) {
        this.fragment = fragment;
        this.noInternetMessage = noInternetMessage;
        this.loadingMessage = loadingMessage;
    }

    @Override
    public final void onChanged(Object obj) {
        if (MusicOnlineFragment.getViewModel(fragment).loadState == LoadState.ERROR) {
            noInternetMessage.handleNetworkError();
        } else {
            if (obj == LoadState.REQUESTING) {
                loadingMessage.showLoadingMessage();
            }
        }
    }
}
