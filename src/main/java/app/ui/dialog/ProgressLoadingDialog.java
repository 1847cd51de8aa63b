/*
 * A title-less loading dialog with one progress bar that the caller moves while work runs. The
 * float overload scales its fraction to a percentage and hands it to the int overload.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.lorvevex.photovideomaker.R;

/**
 * A loading dialog with a progress bar: setProgress(int) takes a percentage, setProgress(float)
 * the part done, from 0 to 1.
 */
public final class ProgressLoadingDialog extends Dialog {
    private final ProgressBar progressBar;

    public ProgressLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_loading);
        // Neither back nor a tap outside closes it; it stays until the caller dismisses it.
        setCancelable(false);
        progressBar = findViewById(R.id.progressLoading);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
    }

    public void setProgress(float progress) {
        // The cast truncates: 0.456 gives 45.6 and then 45, and only a fraction of exactly 1
        // reaches 100.
        setProgress((int) (progress * 100));
    }
}
