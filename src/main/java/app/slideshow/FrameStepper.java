/*
 * Steps through frames. Each ready frame is handed to the callback, and the next frame is then
 * requested from EditVideoViewModel.stepFrameAt at the current time plus the step, as long as that
 * time does not pass the total duration.
 */
package app.slideshow;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrameStepper extends Lambda<Unit> implements Function4<Bitmap, Function1<? super Bitmap, ? extends Unit>, Float, Float, Unit> {
    public final EditVideoViewModel viewModel;

    public FrameStepper(EditVideoViewModel editVideoViewModel) {
        super(4);
        this.viewModel = editVideoViewModel;
    }

    @Override
    public Unit invoke(Bitmap bitmap, Function1<? super Bitmap, ? extends Unit> callBack, Float f, Float f2) {
        onFrameReady(bitmap, (Function1<? super Bitmap, Unit>) callBack, f, f2);
        return Unit.INSTANCE;
    }

    // Passes the frame on and requests the next one while it is within the total duration.
    public final void onFrameReady(Bitmap bitmap, Function1<? super Bitmap, Unit> function1, float f, float f2) {
        Intrinsics.checkNotNullParameter(function1, "callBack");
        // A null bitmap stops the stepping: the callback is not called and no further frame is
        // requested.
        if (bitmap != null) {
            function1.invoke(bitmap);
            // For example, time 1.0 with step 0.5 requests 1.5. With a total of 1.5 that request
            // is still made, because the check is inclusive, but a next time of 2.0 would not be.
            float f3 = f + f2;
            if (f3 <= this.viewModel.getTotalDuration()) {
                EditVideoViewModel.stepFrameAt(this.viewModel, f3, f2, function1);
            }
        }
    }
}
