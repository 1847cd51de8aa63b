/*
 * Runs when a filter item is picked in the lookup adapter. While the video is playing it only
 * shows a toast asking the user to pause. Otherwise it marks the item's lookup type as selected in
 * the adapter and lets FilterToolsFragment.showFilter update the seek bar and the view model.
 */
package app.editor.ui;

import app.editor.model.FilterItem2;
import app.slideshow.EditVideoViewModel;
import app.ui.adapter.LookupAdapter3;
import com.lorvevex.photovideomaker.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterSelectedHandler extends Lambda<Unit> implements Function1<app.editor.model.FilterItem2, Unit> {
    public final FilterToolsFragment fragment;

    public Unit invoke(app.editor.model.FilterItem2 filterItem2) {
        Intrinsics.checkNotNullParameter(filterItem2, "it");
        EditVideoViewModel editVideoViewModel = this.fragment.editVideoViewModel;
        // editVideoViewModel is set in onActivityCreated and the adapter in onCreateView; a call
        // before either throws an uninitialized property exception naming the field.
        if (editVideoViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }

        // Selection is refused during playback, which leaves both the adapter and the view model
        // unchanged.
        if (editVideoViewModel.isPlaying2) {
            FilterToolsFragment pauseVideoFragment = this.fragment;
            String pauseVideoString = pauseVideoFragment.getString(R.string.please_pause_video_when_select_filter);
            Intrinsics.checkNotNullExpressionValue(pauseVideoString, "getString(R.string.pleas…video_when_select_filter)");
            pauseVideoFragment.showToast(pauseVideoString);
        } else {
            LookupAdapter3 adapter = this.fragment.filterSlideShowAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterSlideShowAdapter");
                throw null;
            }

            adapter.selectLookupType(filterItem2.lookup.type);
            this.fragment.showFilter(filterItem2);
        }
        return Unit.INSTANCE;
    }

    public FilterSelectedHandler(FilterToolsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
