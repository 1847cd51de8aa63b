/*
 * Holds the deferred keyboard tap as a one-shot coroutine body: given the panel's root view, it
 * finds the keyboard icon by id and performs a click on it. invoke and invokeSuspend do the same
 * lookup and click and both return Unit. The stored view must contain the keyboard icon, or
 * findViewById returns null and the click throws a NullPointerException.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.customview.AddTextLayout$clickKeyboard$1$1", f = "AddTextLayout.kt", l = {}, m = "invokeSuspend")
public final class ClickKeyboardAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final View $this_runOnMain;

    @Override
    public final Object invoke(Continuation<? super Unit> obj) {
        Continuation continuation = (Continuation) obj;
        View view = this.$this_runOnMain;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ((AppCompatImageView) view.findViewById(R.id.iv_keyboard)).performClick();
        return unit;
    }

    // Arity 1 matches the single Continuation argument that invoke takes.
    public ClickKeyboardAction(View view, Continuation continuation) {
        super(1, continuation);
        this.$this_runOnMain = view;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ((AppCompatImageView) this.$this_runOnMain.findViewById(R.id.iv_keyboard)).performClick();
        return Unit.INSTANCE;
    }
}
