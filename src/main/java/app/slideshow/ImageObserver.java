/*
 * Receives the sticker pair from addTextSticker's Observable and posts it to the view model's
 * stickerLiveData. Subscription, errors and completion are accepted and cause no further action.
 */
package app.slideshow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ImageObserver implements Observer {
    public final EditImageViewModel viewModel;

    public ImageObserver(EditImageViewModel editImageViewModel) {
        this.viewModel = editImageViewModel;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void onNext(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "t");
        // postValue works whichever thread delivers onNext; here that is the main thread chosen by
        // observeOn.
        this.viewModel.stickerLiveData.postValue(pair);
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override
    public void onComplete() {
    }
}
