/*
 * A suspend lambda whose whole body calls AddTextLayout.showKeyboard on the layout passed in. It
 * can be started through invoke, which needs a non-null completion, or through invokeSuspend,
 * which first rethrows a failed incoming result.
 */
package app.ui.sticker;

import com.lorvevex.photovideomaker.ui.customview.AddTextLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: AddTextLayout.kt */
@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.customview.AddTextLayout$onResume$1", f = "AddTextLayout.kt", l = {}, m = "invokeSuspend")
public final class OnResumeCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

    public final AddTextLayout layout;

    // Runs the body directly instead of creating a new continuation first.
    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AddTextLayout addTextLayout = this.layout;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure value, so this check always passes.
        ResultKt.throwOnFailure(unit);
        AddTextLayout.showKeyboard(addTextLayout);
        return unit;
    }

    public OnResumeCoroutine(AddTextLayout addTextLayout, Continuation continuation) {
        // Arity 1 is the single Continuation argument of the Function1.
        super(1, continuation);
        this.layout = addTextLayout;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result holds an exception, it is thrown here and the keyboard is not
        // shown.
        ResultKt.throwOnFailure(result);
        AddTextLayout.showKeyboard(this.layout);
        return Unit.INSTANCE;
    }
}
