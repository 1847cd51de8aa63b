/*
 * Shows the video filter tool panel: a horizontal list of lookup filters from LookupAdapter3 and
 * an intensity seek bar, both kept in step with the activity-scoped EditVideoViewModel's
 * currentTransition. onCreateView builds the adapter and wires the click handlers and the seek bar
 * listener. onActivityCreated runs later, needs the adapter and view made there, and selects the
 * item that matches the stored filter. A picked item goes through FilterSelectedHandler to
 * showFilter, and a seek bar move goes through FilterProgressListener to applyProgress; both
 * refuse changes while the video plays.
 */
package app.editor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.FilterItem2;
import app.media.FilterType;
import app.slideshow.EditVideoViewModel;
import app.ui.adapter.LookupAdapter3;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FilterToolsFragment extends Fragment {

    /**
     * Holds the last shown toast so showToast can cancel it before showing the next one.
     */
    public Toast toast;
    public View viewFragment;
    public EditVideoViewModel editVideoViewModel;
    public LookupAdapter3 filterSlideShowAdapter;

    /**
     * Pushes a new intensity to the adapter, the current transition and the edit data container,
     * then posts it on progressLiveData; FilterProgressListener calls it on every drag step and on
     * release.
     */
    public static final void applyProgress(FilterToolsFragment fragment, float progress) {
        // Returns early when the value is unchanged, so a release that repeats the last drag value
        // posts nothing.
        if (fragment.editVideoViewModel.currentTransition.intensity != progress) {
            if (fragment.editVideoViewModel.isPlaying2) {

                fragment.showToast("Pause video to change filter");

                // Resetting the seek bar to the stored intensity undoes the user's drag, since no
                // change was applied.
                BubbleSeekBar filterSeekBar = fragment.viewFragment.findViewById(R.id.filterSeekBar);
                filterSeekBar.setProgress(fragment.editVideoViewModel.currentTransition.intensity);
            } else {
                LookupAdapter3 filterAdapter = fragment.filterSlideShowAdapter;

                filterAdapter.setIntensity(progress);

                EditVideoViewModel viewModel = fragment.editVideoViewModel;

                if (viewModel.currentTransition.intensity != progress)
                    viewModel.currentTransition.intensity = progress;

                // The transition is changed in place before it is handed to setFilter, so the edit
                // data gets the updated intensity.
                viewModel.currentTransition.intensity = progress;
                viewModel.editVideoDataContainer.setFilter(viewModel.currentTransition);
                viewModel.progressLiveData.postValue(progress);
            }
        }
    }

    /**
     * Makes the seek bar match the given filter and sets that filter as the view model's
     * transition. The DEFAULT lookup type disables the seek bar and gives its second track the
     * disabled colour; any other type enables it.
     */
    public final void showFilter(FilterItem2 filterItem2) {
        int colorId = R.color.positive_seek_bar;
        boolean canActive = true;
        if (filterItem2.lookup.type == FilterType.DEFAULT) {
            colorId = R.color.positive_seek_bar_disable;
            canActive = false;
        }

        BubbleSeekBar filterSeekBar = this.viewFragment.findViewById(R.id.filterSeekBar);
        if (canActive) {
            ViewUtils.enableView(filterSeekBar);
        } else {
            ViewUtils.disableView(filterSeekBar);
        }

        // The progress comes from the intensity stored on the item itself, so switching filters
        // shows that item's value.
        filterSeekBar.setProgress(filterItem2.intensity);
        filterSeekBar.setEnabled(canActive);
        int color = ResourcesCompat.getColor(filterSeekBar.getResources(), colorId, null);
        filterSeekBar.setSecondTrackColor(color);

        EditVideoViewModel filterViewModel = this.editVideoViewModel;
        // setTransition runs after the seek bar is updated, so currentTransition becomes this item
        // even for DEFAULT.
        filterViewModel.setTransition(filterItem2);
    }

    /**
     * Depends on onCreateView having set filterSlideShowAdapter and viewFragment; with no activity
     * or no view model it throws the checked Exception through sneakyThrow.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            EditVideoViewModel viewModel1 = new ViewModelProvider(activity).get(EditVideoViewModel.class);

            if (viewModel1 != null) {
                editVideoViewModel = viewModel1;
                FilterItem2 transitionViewModel1 = editVideoViewModel.currentTransition;
                // Only a non-default stored filter is searched for; otherwise the adapter keeps
                // its current selectedPosition.
                if (transitionViewModel1.lookup.type != FilterType.DEFAULT) {
                    LookupAdapter3 lookupAdapter3 = this.filterSlideShowAdapter;

                    ArrayList filterList = lookupAdapter3.items;
                    int i = 0;
                    // Finds the first item with the same lookup type, scrolls the list to it,
                    // selects it and copies the stored intensity onto it; if no item matches, the
                    // selection stays as it was.
                    for (int size = filterList.size(); i < size; i++) {
                        Object obj = filterList.get(i);
                        Intrinsics.checkNotNullExpressionValue(obj, "filterList[i]");
                        FilterItem2 items = (FilterItem2) obj;
                        if (transitionViewModel1.lookup.type == items.lookup.type) {
                            RecyclerView recyclerView = this.viewFragment.findViewById(R.id.filterRecyclerView);
                            recyclerView.smoothScrollToPosition(i);

                            LookupAdapter3 activeFilterAdapter = this.filterSlideShowAdapter;

                            activeFilterAdapter.selectedPosition = i;
                            items.intensity = transitionViewModel1.intensity;
                            break;
                        }
                    }
                }

                LookupAdapter3 adapter = this.filterSlideShowAdapter;

                // The currently selected position, whether matched above or left unchanged, is
                // passed to showFilter, so the seek bar and the view model start from that item.
                Object obj = adapter.items.get(adapter.selectedPosition);
                Intrinsics.checkNotNullExpressionValue(obj, "mItemList[mCurrentPosition]");
                showFilter((FilterItem2) obj);
                return;
            }
        }
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.layout_change_filter_tools, container, false);

        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(inflaterView(), container, false)");
        this.viewFragment = view;

        app.editor.ui.FilterSelectedHandler filterSelectedHandler = new app.editor.ui.FilterSelectedHandler(this);
        // The adapter is created here rather than in onActivityCreated, which reads its items
        // straight away.
        LookupAdapter3 newAdapter = new LookupAdapter3(filterSelectedHandler);
        this.filterSlideShowAdapter = newAdapter;
        View layoutView = this.viewFragment;

        TextView titleTextView = layoutView.findViewById(R.id.titleHeader);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "titleHeader");

        titleTextView.setText(getString(R.string.filter));

        AppCompatImageView finishButton = layoutView.findViewById(R.id.btnApply);
        Intrinsics.checkNotNullExpressionValue(finishButton, "btnApply");

        ViewUtils.setOnClick(finishButton, new EditVideoFinishClick(this));
        AppCompatImageView btnCancel = layoutView.findViewById(R.id.btnCancel);

        Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCancel");
        ViewUtils.setOnClick(btnCancel, new EditVideoPreviewOpenerB(this));

        BubbleSeekBar filterSeekBar = layoutView.findViewById(R.id.filterSeekBar);
        Intrinsics.checkNotNullExpressionValue(filterSeekBar, "filterSeekBar");
        filterSeekBar.setOnProgressChangedListener(new app.editor.ui.FilterProgressListener(this));

        RecyclerView recyclerView = layoutView.findViewById(R.id.filterRecyclerView);

        LookupAdapter3 filterAdapter = this.filterSlideShowAdapter;

        recyclerView.setAdapter(filterAdapter);
        recyclerView.getContext();

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the list is not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(), 0, false);
        recyclerView.setLayoutManager(manager);
        return this.viewFragment;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Cancelling the previous toast first keeps rapid messages, such as repeated pause warnings
     * while dragging, from queuing up.
     */
    public final void showToast(String message) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT);
        this.toast.show();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the Exception passed in is thrown unchanged.
        throw (T) thrown;
    }
}
