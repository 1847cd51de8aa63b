/*
 * Handles the two buttons of a ConfirmDialog raised by ProcessVideoActivity. Both modes clear the
 * activity's confirmShowing flag, dismiss the dialog and then run a callback: mode 0 runs the
 * confirm callback and mode 1 runs the cancel callback. Any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import app.ui.dialog.ConfirmDialog;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object dialog;
    public final Object activity;
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object onConfirm;
    public final Object onCancel;
    /**
     * The arguments map in order to mode, dialog, activity, two extras, the confirm callback and
     * the cancel callback.
     */
    public DialogDismissClickListener2(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
    	this.mode = i;
    	this.dialog = obj;
    	this.activity = obj2;
    	this.firstExtra = obj3;
    	this.secondExtra = obj4;
    	this.onConfirm = obj5;
    	this.onCancel = obj6;
    }
    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            ((ProcessVideoActivity) activity).confirmShowing = false;
            ((ConfirmDialog) this.dialog).dismiss();
            kotlin.jvm.functions.Function0 cancel = (kotlin.jvm.functions.Function0) this.onCancel;
            // The cancel callback may be null, and it is then skipped. Mode 0 invokes the confirm
            // callback with no such check.
            if (cancel != null) {
                kotlin.Unit result = (kotlin.Unit) cancel.invoke();
            }
            return;
        }
        ((ProcessVideoActivity) activity).confirmShowing = false;
        ((ConfirmDialog) this.dialog).dismiss();
        ((kotlin.jvm.functions.Function0) this.onConfirm).invoke();
    }
}
