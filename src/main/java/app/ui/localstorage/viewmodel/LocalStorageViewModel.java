/*
 * View model that only holds the media list loader handed to it; a null loader throws at
 * construction.
 */
package app.ui.localstorage.viewmodel;

import app.media.source.MediaListLoader;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class LocalStorageViewModel extends ViewModel {
    public final MediaListLoader localStorageData;

    public LocalStorageViewModel(MediaListLoader mediaListLoader) {
        Intrinsics.checkNotNullParameter(mediaListLoader, "localStorageData");
        this.localStorageData = mediaListLoader;
    }
}
