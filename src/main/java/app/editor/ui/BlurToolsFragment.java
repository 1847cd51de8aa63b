/*
 * Builds the blur tool panel of the image editor. onCreateView inflates the layout and keeps it in
 * viewFragment. onActivityCreated must run after it, because it looks up views in viewFragment; it
 * binds the title, the apply and cancel buttons and the blur seek bar to the activity-scoped
 * EditImageViewModel. The seek bar starts from the blurValue stored in that shared view model.
 */
package app.editor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.ViewUtils;
import app.slideshow.EditImageViewModel;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class BlurToolsFragment extends Fragment {

    public EditImageViewModel editImageViewModel;
    public View viewFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            // Scoping the provider to the activity returns the same EditImageViewModel instance
            // that other fragments of that activity get.
            EditImageViewModel viewModel = new ViewModelProvider(activity).get(EditImageViewModel.class);
            if (viewModel != null) {
                editImageViewModel = viewModel;

                TextView tvTitle = viewFragment.findViewById(R.id.titleHeader);
                tvTitle.setText(getString(R.string.blur));

                AppCompatImageView btnApply = viewFragment.findViewById(R.id.btnApply);
                // Apply and cancel share one click class, and the first argument, 0 here and 1 for
                // cancel, tells the two instances apart.
                app.base.ViewUtils.setOnClick(btnApply, new unnamed.EditImageToolClickFunction(0, this));

                AppCompatImageView btnCancel = viewFragment.findViewById(R.id.btnCancel);
                ViewUtils.setOnClick(btnCancel, new unnamed.EditImageToolClickFunction(1, this));

                BubbleSeekBar brightnessSeekBar = viewFragment.findViewById(R.id.blurSeekBar);
                // The progress is set before the listener is attached below, so
                // OpacitySeekListener cannot receive this initial value.
                brightnessSeekBar.setProgress(this.editImageViewModel.blurValue);

                BubbleSeekBar blurSeekBar = viewFragment.findViewById(R.id.blurSeekBar);
                Intrinsics.checkNotNullExpressionValue(blurSeekBar, "blurSeekBar");
                blurSeekBar.setOnProgressChangedListener(new OpacitySeekListener(this));
                return;
            }
        }
        // Reached when the fragment has no activity or no view model was returned.
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.viewFragment = inflater.inflate(R.layout.layout_change_blur_image_tools, container, false);
        Intrinsics.checkNotNullExpressionValue(this.viewFragment, "inflater.inflate(inflaterView(), container, false)");
        return this.viewFragment;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Exception is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
