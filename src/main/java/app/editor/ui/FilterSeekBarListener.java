/*
 * Applies a filter intensity only when the user releases the filter seek bar. The value is clamped
 * and written into the view model's current filter, which is then posted so observers can redraw.
 * Progress changes during a drag are ignored, so the filter changes once per release.
 */
package app.editor.ui;

import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import app.editor.model.FilterData;
import app.slideshow.EditImageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSeekBarListener extends BubbleSeekBar.OnProgressChangedListenerAdapter {
    public final View parentView;
    public final FilterToolsFragment2 fragment;

    @Override // com.xw.repo.BubbleSeekBar.l
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float f) {
        Intrinsics.checkNotNullParameter(bubbleSeekBar, "bubbleSeekBar");
        BubbleSeekBar filterSeekBar = (BubbleSeekBar) this.parentView.findViewById(R.id.filterSeekBar);
        Intrinsics.checkNotNullExpressionValue(filterSeekBar, "filterSeekBar");
        // A release on a disabled seek bar leaves the current filter unchanged.
        if (filterSeekBar.isEnabled()) {
            FilterToolsFragment2 toolsFragment = this.fragment;
            // Intensity is kept within 0..1; for example, a reported 1.4 becomes 1.0 and -0.2
            // becomes 0.0.
            if (f > 1.0f) {
                f = 1.0f;
            } else if (f < 0.0f) {
                f = 0.0f;
            }
            EditImageViewModel viewModel = toolsFragment.editViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
                throw null;
            }
            FilterData filterObject = viewModel.currentFilter;
            // The same FilterData object is mutated and posted again, so anything holding
            // currentFilter sees the new intensity.
            filterObject.intensity = f;
            viewModel.filterLiveData.postValue(filterObject);
        }
    }

    public FilterSeekBarListener(View view, FilterToolsFragment2 fragment) {
        this.parentView = view;
        this.fragment = fragment;
    }

    @Override // com.xw.repo.BubbleSeekBar.l
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float f, boolean z) {
    }
}
