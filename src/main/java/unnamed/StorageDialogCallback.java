/*
 * Click listener that closes a ConfirmDialog owned by a BaseActivity. Kinds 0 and 1 do the same
 * thing: clear the activity's isConfirmDialogShown flag, then dismiss the dialog. Any other kind
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.base.BaseActivity;
import app.ui.dialog.ConfirmDialog;

public final class StorageDialogCallback implements View.OnClickListener {
    public final int kind;
    public final Object dialog;
    public final Object activity;
    public final Object extra1;
    public final Object extra2;
    public final boolean flag;

    /**
     * Only kind, dialog and activity are read in onClick.
     */
    public StorageDialogCallback(int kind, Object dialog, Object activity, Object extra1, Object extra2, boolean flag) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.flag = flag;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                ((BaseActivity) activity).isConfirmDialogShown = false;
                ((ConfirmDialog) dialog).dismiss();
                return;
            case 1:
                ((BaseActivity) activity).isConfirmDialogShown = false;
                ((ConfirmDialog) dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
