/*
 * Click listener that builds a new InternetRequiredDialog for the activity on every click and
 * shows it.
 */
package app.base;

import android.view.View;
import android.view.animation.Animation;

import app.ui.dialog.InternetRequiredDialog;

public final class ShowPromptClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ShowPromptClickListener(BaseActivity activity, Animation animation) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Nothing is kept between clicks; each click creates and shows its own dialog.
        InternetRequiredDialog internetRequiredDialog = new InternetRequiredDialog(this.activity);
        internetRequiredDialog.show();
    }
}
