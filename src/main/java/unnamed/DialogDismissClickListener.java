/*
 * Closes a confirm dialog when a button is clicked. onClick clears the owning activity's shown
 * flag, dismisses the dialog, then runs the callback that kind selects. Kind 0 runs onCancel
 * without a null check, kind 1 runs onConfirm only when it is present, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.base.BaseActivity;
import app.ui.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismisses a dialog and runs the callback functions.
 */
public final class DialogDismissClickListener implements View.OnClickListener{
    public final Object ref2, ref1;
    public final Object dialog;
    public final Object onConfirm;
    public final Object onCancel;
    public final Object owner;
    public final int kind;
    public final boolean flag;

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                ((BaseActivity) this.owner).isConfirmDialogShown = false;
                ((ConfirmDialog) this.dialog).dismiss();
                ((Function0) this.onCancel).invoke();
                break;
            case 1:
                ((BaseActivity) this.owner).isConfirmDialogShown = false;
                ((ConfirmDialog) this.dialog).dismiss();
                Function0 confirmCallback = (Function0) this.onConfirm;
                if (confirmCallback != null) {
                    // The Unit result is discarded; only the callback's side effects matter.
                    Unit result = (Unit) confirmCallback.invoke();
                }
                break;
            default:
                throw null;
        }
    }

    public DialogDismissClickListener(int kind, Object dialog, Object owner, Object ref1,
                                      Object ref2, Object onCancel, Object onConfirm, boolean flag) {
        this.kind = kind;
        this.dialog = dialog;
        this.owner = owner;
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.flag = flag;
    }
}
