/*
 * Handles a tap on the delete button by showing a confirmation dialog whose positive action is a
 * StudioClearAction built around this handler. The action reaches the activity through the public
 * activity field.
 */
package app.studio.clear;

import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.studio.MyStudioActivity;

import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Delete button of My Studio: asks first, and StudioClearAction deletes the checked items on yes.
 */
public final class StudioClearHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MyStudioActivity activity;

    public StudioClearHandler(MyStudioActivity activity) {
        // 1 is the arity of this one-argument function.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        BaseActivity.showConfirmDialog(activity, activity.getString(R.string.delete),
                activity.getString(R.string.do_you_want_delete_selected_items), new StudioClearAction(this), null, false, 24, null);
        return Unit.INSTANCE;
    }
}
