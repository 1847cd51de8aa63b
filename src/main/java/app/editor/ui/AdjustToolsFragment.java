/*
 * Builds the image editor's adjust panel: a horizontal strip of fifteen adjustment entries, a seek
 * bar for the selected entry's intensity, and apply and cancel buttons. onCreateView inflates the
 * layout and keeps it in viewFragment. onActivityCreated then fetches the activity-scoped
 * EditImageViewModel, pairs each label and icon by position with the view model's filter type and
 * an adjust filter, and hands the list to the adapter. The adapter's selected index, read in
 * updateAdjustSeekBar, decides whether the seek bar shows and what it displays, and views looked
 * up by id are cached until the view is destroyed.
 */
package app.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.AdjustItem;
import app.editor.model.FilterItem;
import app.filter.tools.AdjustFilterType;
import app.filter.tools.FilterInfo;
import app.filter.tools.FilterList;
import app.slideshow.EditImageViewModel;
import app.ui.adapter.FunctionSlideAdapter;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApplyCancelAction;

public final class AdjustToolsFragment extends Fragment {
    /**
     * Set in onActivityCreated from the activity's view model store, so the same instance is
     * shared with the activity and any fragment asking that store.
     */
    public EditImageViewModel editImageViewModel;
    public FunctionSlideAdapter functionListAdapter;
    public View viewFragment;
    /**
     * Raw map from view id to the view found under getView(), filled lazily by findCachedViewById
     * and emptied in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Positions here match the adapter's positions and the fixed order built in onActivityCreated,
     * so selectedIndex indexes it directly; position 0 is the unlabeled none entry.
     */
    public final ArrayList<FilterItem> functionList = new ArrayList<>();

    /**
     * Returns the cached view for an id, or looks it up under the current root and caches it; with
     * no root view yet it returns null and caches nothing. A lookup that finds nothing stores
     * null, which the next call treats as a miss and retries.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Hides the seek bar for position 0; otherwise shows it at the selected entry's intensity and
     * colours its second track by whether that entry's type is other than NONE.
     */
    public final void updateAdjustSeekBar() {
        FilterItem.FilterType type = functionList.get(functionListAdapter.selectedIndex).type;
        BubbleSeekBar seekBar = (BubbleSeekBar) viewFragment.findViewById(R.id.adjustSeekBar);
        // The first entry is "none", which has nothing to adjust.
        if (functionListAdapter.selectedIndex == 0) {
            ViewUtils.hide(seekBar);
        } else {
            ViewUtils.show(seekBar);
            seekBar.setProgress(type.intensity);
            // This call replaces the progress just set with the intensity times 100, so an
            // intensity of 0.5 leaves the bar at 50.
            setSeekBarProgress(type.intensity * 100.0F);
            seekBar.setEnabled(type != FilterItem.FilterType.NONE);
            // The colour follows the enabled state set on the line above, so these two steps must
            // stay in this order.
            int colorId = seekBar.isEnabled() ? R.color.positive_seek_bar
                    : R.color.positive_seek_bar_disable;
            seekBar.setSecondTrackColor(ResourcesCompat.getColor(seekBar.getResources(), colorId, null));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Any failure during setup, including the explicit exception below, is rethrown unwrapped
        // through sneakyThrow and reaches the caller as its original type.
        try {
            super.onActivityCreated(bundle);
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                EditImageViewModel viewModel = new ViewModelProvider(activity.getViewModelStore(),
                        activity.getDefaultViewModelProviderFactory()).get(EditImageViewModel.class);
                if (viewModel != null) {
                    this.editImageViewModel = viewModel;
                    // Display entries in strip order: an unlabeled none entry, then fourteen
                    // adjustments.
                    ArrayList<AdjustItem> list = new ArrayList<>();
                    list.add(new AdjustItem("", R.drawable.ic_adjust_none));
                    String lightness = getString(R.string.lightness);
                    list.add(new AdjustItem(lightness, R.drawable.ic_adjust_lightness));
                    String contrast = getString(R.string.contrast);
                    list.add(new AdjustItem(contrast, R.drawable.ic_adjust_contrast));
                    String saturation = getString(R.string.saturation);
                    list.add(new AdjustItem(saturation, R.drawable.ic_adjust_saturation));
                    String shadow = getString(R.string.shadow);
                    list.add(new AdjustItem(shadow, R.drawable.ic_adjust_shadow));
                    String hue = getString(R.string.hue);
                    list.add(new AdjustItem(hue, R.drawable.ic_adjust_hue));
                    String gamma = getString(R.string.gamma);
                    list.add(new AdjustItem(gamma, R.drawable.ic_adjust_gamma));
                    String sepia = getString(R.string.sepia);
                    list.add(new AdjustItem(sepia, R.drawable.ic_adjust_sepia));
                    String sharpen = getString(R.string.sharpen);
                    list.add(new AdjustItem(sharpen, R.drawable.ic_adjust_sharpen));
                    String sobel = getString(R.string.sobel);
                    list.add(new AdjustItem(sobel, R.drawable.ic_adjust_sobel));
                    String threshold = getString(R.string.threshold);
                    list.add(new AdjustItem(threshold, R.drawable.ic_adjust_threshold));
                    String rgb = getString(R.string.rgb);
                    list.add(new AdjustItem(rgb, R.drawable.ic_adjust_rgb));
                    String posterize = getString(R.string.posterize);
                    list.add(new AdjustItem(posterize, R.drawable.ic_adjust_posterize));
                    String warmth = getString(R.string.warmth);
                    list.add(new AdjustItem(warmth, R.drawable.ic_adjust_warmth));
                    String opacity = getString(R.string.opacity);
                    list.add(new AdjustItem(opacity, R.drawable.ic_adjust_opacity));
                    FilterItem.FilterType[] types = this.editImageViewModel.filterTypes;
                    // Filled in the same order as the display list above.
                    FilterList filterList = new FilterList();
                    filterList.addFilter("None", AdjustFilterType.NONE);
                    filterList.addFilter("Brightness", AdjustFilterType.BRIGHTNESS);
                    filterList.addFilter("Contrast", AdjustFilterType.CONTRAST);
                    filterList.addFilter("Saturation", AdjustFilterType.SATURATION);
                    filterList.addFilter("Highlight Shadow", AdjustFilterType.HIGHLIGHT_SHADOW);
                    filterList.addFilter("Hue", AdjustFilterType.HUE);
                    filterList.addFilter("Gamma", AdjustFilterType.GAMMA);
                    filterList.addFilter("Sepia", AdjustFilterType.SEPIA);
                    filterList.addFilter("Sharpness", AdjustFilterType.SHARPEN);
                    filterList.addFilter("Sobel Edge Detection", AdjustFilterType.SOBEL_EDGE_DETECTION);
                    filterList.addFilter("Threshold Edge Detection", AdjustFilterType.THRESHOLD_EDGE_DETECTION);
                    filterList.addFilter("RGB", AdjustFilterType.RGB);
                    filterList.addFilter("Posterize", AdjustFilterType.POSTERIZE);
                    filterList.addFilter("Warmth", AdjustFilterType.WARMTH);
                    filterList.addFilter("Opacity", AdjustFilterType.OPACITY);
                    ArrayList<FilterInfo> filters = filterList.filters;
                    int index = 0;
                    // The display list, the view model's types array and the filter list are
                    // joined purely by position, so an entry added or moved in one must be matched
                    // in the others, and types must hold at least fifteen entries or indexing
                    // throws.
                    for (AdjustItem item : list) {
                        int nextIndex = index + 1;
                        int icon = item.icon;
                        String label = item.label;
                        FilterItem.FilterType type = types[index];
                        FilterInfo filter = filters.get(index);
                        this.functionList.add(new FilterItem(icon, label, type, filter, false, 16));
                        index = nextIndex;
                    }
                    // The adapter has to exist before updateAdjustSeekBar runs below, since that
                    // method reads its selectedIndex.
                    Context context = viewFragment.getContext();
                    (this.functionListAdapter = new FunctionSlideAdapter(context)).setItems(this.functionList);
                    RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.adjustRecyclerView);
                    recyclerView.setAdapter(functionListAdapter);
                    RecyclerView layoutRecyclerView = (RecyclerView) findCachedViewById(R.id.adjustRecyclerView);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a single
                    // non-reversed scrolling row.
                    layoutRecyclerView.setLayoutManager(new LinearLayoutManager(viewFragment.getContext(), 0, false));
                    // Selection changes are reported to a callback bound to this fragment.
                    functionListAdapter.onSelection = new OnAdjustItemSelected(this);
                    View root = viewFragment;
                    TextView titleHeader = (TextView) root.findViewById(R.id.titleHeader);
                    titleHeader.setText(getString(R.string.adjust));
                    AppCompatImageView btnApply = (AppCompatImageView) root.findViewById(R.id.btnApply);
                    // Both buttons use the same action class, told apart by its first argument.
                    ViewUtils.setClickListener(btnApply, new ApplyCancelAction(0, this));
                    AppCompatImageView btnCancel = (AppCompatImageView) root.findViewById(R.id.btnCancel);
                    ViewUtils.setClickListener(btnCancel, new ApplyCancelAction(1, this));
                    // Syncs the seek bar to the adapter's initial selection before its listener is
                    // attached, so these setup changes never reach the listener.
                    updateAdjustSeekBar();
                    BubbleSeekBar seekBar = (BubbleSeekBar) root.findViewById(R.id.adjustSeekBar);
                    seekBar.setOnProgressChangedListener(new AdjustSeekListener(root, this));
                    return;
                }
            }
            // Reached when there is no activity or the provider gives back null.
            throw new Exception("Invalid Activity");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing drops references to the destroyed view hierarchy, so lookups after a new
        // onCreateView find the new views rather than stale ones.
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final EditImageViewModel getViewModel() {
        return editImageViewModel;
    }

    /**
     * Looks the seek bar up in viewFragment on every call instead of going through the cache.
     */
    public final void setSeekBarProgress(float progress) {
        ((BubbleSeekBar) viewFragment.findViewById(R.id.adjustSeekBar)).setProgress(progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, and kept so the other methods can reach the
        // layout's views directly.
        View view = inflater.inflate(R.layout.layout_change_adjust_tools, container, false);
        viewFragment = view;
        return view;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable propagates; the RuntimeException return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
