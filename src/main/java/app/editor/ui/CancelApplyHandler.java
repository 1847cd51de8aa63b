/*
 * Click handler that stops playback and then signals the view model to open the text editor empty.
 */
package app.editor.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Add-text button of the text tool: opens the text editor for a new text.
 */
public final class CancelApplyHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final TextFragment fragment;

    public CancelApplyHandler(TextFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view) {
        // Playback is paused before the editor is signalled, so the video is not running when the
        // editor opens.
        fragment.getEditVideoViewModel().pausePlayback();
        // A null value marks a new text rather than an existing one. setValue needs the main
        // thread, which click callbacks run on.
        fragment.getEditVideoViewModel().editTextLiveData.setValue(null);
        return Unit.INSTANCE;
    }
}
