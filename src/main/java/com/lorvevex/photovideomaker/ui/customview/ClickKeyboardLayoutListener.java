/*
 * Waits for a layout pass that gives the watched view a nonzero width and height, then unregisters
 * itself and launches a coroutine on the main dispatcher that clicks the keyboard icon. Removing
 * the listener first keeps later layout passes from clicking again.
 */
package com.lorvevex.photovideomaker.ui.customview;

import android.view.View;
import android.view.ViewTreeObserver;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

// Once the view has been measured, clicks the keyboard tab on the main thread
public final class ClickKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    @Override
    public void onGlobalLayout() {
        // A pass that leaves either size at 0 keeps the listener registered for the next pass.
        if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            View target = view;
            ClickKeyboardAction action = new ClickKeyboardAction(target, null);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, null, new IoCoroutine(action, null), 3, null);
        }
    }

    public ClickKeyboardLayoutListener(View view) {
        this.view = view;
    }
}
