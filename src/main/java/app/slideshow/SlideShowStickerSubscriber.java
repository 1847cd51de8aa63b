/*
 * Rx observer that publishes each emitted (sticker info, bitmap) pair to the slide show view
 * model's addStickerData. Completion, error and subscription events do nothing beyond null checks
 * of their arguments.
 */
package app.slideshow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SlideShowStickerSubscriber implements Observer {

    public final SlideShowViewModel viewModel;

    public SlideShowStickerSubscriber(SlideShowViewModel slideShowViewModel) {
        this.viewModel = slideShowViewModel;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public void onNext(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "t");
        // LiveData.setValue has to run on the main thread, so emissions must be delivered there.
        this.viewModel.addStickerData.setValue(pair);
    }
}
