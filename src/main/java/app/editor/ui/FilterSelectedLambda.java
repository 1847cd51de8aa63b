/*
 * Handles a filter picked from the list. The chosen FilterData becomes the view model's current
 * filter and is posted to filterLiveData, and then the fragment's seek bar is refreshed.
 */
package app.editor.ui;

import java.util.Objects;

import app.editor.model.FilterData;
import app.slideshow.EditImageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterSelectedLambda extends Lambda<Unit> implements Function1<FilterData, Unit> {
    public final FilterToolsFragment2 fragment;

    @Override
    public Unit invoke(FilterData obj) {
        FilterData filterData = (FilterData) obj;
        Intrinsics.checkNotNullParameter(filterData, "it");
        EditImageViewModel viewModel = this.fragment.getEditViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(filterData, "filterObject");
        // This is assigned before the refresh, so later intensity changes from the seek bar
        // listener modify this newly chosen filter.
        viewModel.currentFilter = filterData;
        viewModel.filterLiveData.postValue(filterData);
        this.fragment.refreshSeekBar();
        return Unit.INSTANCE;
    }

    public FilterSelectedLambda(FilterToolsFragment2 fragment2) {
        super(1);
        this.fragment = fragment2;
    }
}
