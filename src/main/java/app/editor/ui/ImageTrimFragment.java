/*
 * Fragment that lets the user set how many seconds the picked image clip lasts. onCreate fetches
 * the activity-scoped EditVideoViewModel, onCreateView takes the MediaClip from the arguments, and
 * onViewCreated shows the clip length in whole seconds in the header and seek bar and wires the
 * apply, cancel and seek-bar listeners. lastPosition and the resumed flag are shared with
 * ProgressObserver, which watches the playback position from onActivityCreated on.
 */
package app.editor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import java.util.Arrays;
import java.util.HashMap;

import app.slideshow.EditVideoViewModel;
import app.base.ViewUtils;
import app.editor.model.MediaClip;
import unnamed.TrimClickListener;

public final class ImageTrimFragment extends Fragment {

    public View viewFragment;
    public EditVideoViewModel editVideoViewModel;
    /**
     * Set from the "Media picked" argument; onViewCreated dereferences it, so the argument must be
     * present.
     */
    public MediaClip imageDataModel;
    /**
     * True only between onResume and onPause; read by ProgressObserver so playback is stopped only
     * while the fragment is visible.
     */
    public boolean resumed;
    /**
     * Total duration before the current frame index, used by ProgressObserver as the seek-back
     * target.
     */
    public int lastPosition;
    public HashMap _$_findViewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observed with the view lifecycle owner so the observer is removed when the view is
        // destroyed.
        this.editVideoViewModel.positionData.observe(this.getViewLifecycleOwner(), new ProgressObserver<>(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // A missing bundle or argument leaves imageDataModel unchanged rather than clearing it.
        MediaClip imageInfoModel = arguments != null ? (MediaClip) arguments.getParcelable("Media picked") : null;
        if (imageInfoModel != null) {
            this.imageDataModel = imageInfoModel;
        }

        return inflater.inflate(R.layout.layout_trim_image_tools, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (getActivity() != null) {
                // Scoped to the activity, so this is the same instance anything else using this
                // activity's ViewModelProvider receives.
                this.editVideoViewModel =
                        (new ViewModelProvider(getActivity()))
                                .get(EditVideoViewModel.class);
            } else {
                throw new Exception("Invalid Activity");
            }
        } catch (Throwable thrown) {
            // Any failure, including the missing activity, is rethrown unchecked so onCreate keeps
            // its signature.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewFragment = view;

        int initialPosition = this.editVideoViewModel.getCurrentFrameIndex();

        this.lastPosition = this.editVideoViewModel.editVideoDataContainer.getDurationBefore(initialPosition);

        // Integer division truncates: a length of 2500 ms shows as 2 seconds.
        long timeInSecond = this.imageDataModel.length / (long) 1000;

        TextView txtHeader = (TextView) this.viewFragment.findViewById(R.id.titleHeader);
        String formatStr = this.getString(R.string.time_seconds_per_picture);
        Object[] formatArgs = new Object[]{timeInSecond};
        String title = String.format(formatStr, Arrays.copyOf(formatArgs, formatArgs.length));
        txtHeader.setText(title);

        BubbleSeekBar timeSeekBar = (BubbleSeekBar) this.viewFragment.findViewById(R.id.timeSeekBar);
        timeSeekBar.setProgress((float) timeInSecond);

        AppCompatImageView btnApply = (AppCompatImageView) this.viewFragment.findViewById(R.id.btnApply);
        // The same TrimClickListener type serves both buttons, told apart by the first argument, 0
        // here and 1 for cancel.
        ViewUtils.setOnSingleClickListener(btnApply, new TrimClickListener(0, this));

        AppCompatImageView btnCancel = (AppCompatImageView) this.viewFragment.findViewById(R.id.btnCancel);
        ViewUtils.setOnSingleClickListener(btnCancel, new TrimClickListener(1, this));

        BubbleSeekBar seekBar = (BubbleSeekBar) this.viewFragment.findViewById(R.id.timeSeekBar);
        seekBar.setOnProgressChangedListener(new TimeSeekBarListener(this));
    }

    /**
     * Static accessor used by ProgressObserver and TimeSeekBarListener.
     */
    public static final EditVideoViewModel getEditVideoViewModel(ImageTrimFragment fragment) {
        return fragment.editVideoViewModel;
    }

    public static final View getViewFragment(ImageTrimFragment fragment) {
        return fragment.viewFragment;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
