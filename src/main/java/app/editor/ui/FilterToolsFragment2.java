/*
 * Fragment for choosing an image filter and its intensity. onCreateView inflates the layout and
 * keeps the root in viewFragment. onActivityCreated, which depends on that root, then takes the
 * activity's shared EditImageViewModel, builds a LookupAdapter over the preview bitmap and
 * preselects the entry matching the model's currentFilter. It also wires the apply and cancel
 * buttons, the intensity seek bar and a horizontal list. refreshSeekBar keeps the seek bar in step
 * with currentFilter and needs both viewFragment and editViewModel set first.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.FilterData;
import app.media.FilterType;
import app.slideshow.EditImageViewModel;
import app.ui.adapter.LookupAdapter;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import java.util.Iterator;

import unnamed.SetTrueClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class FilterToolsFragment2 extends Fragment {

	/**
	 * Assigned only in onActivityCreated. getEditViewModel throws if it is read before then.
	 */
	public EditImageViewModel editViewModel;
	public View viewFragment;
	public LookupAdapter imageFilterAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View inflate = inflater.inflate(R.layout.layout_change_filter_tools, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(inflaterView(), container, false)");
		// Kept so that onActivityCreated and refreshSeekBar can find child views. Both fail with a
		// null view if they run before this assignment.
		viewFragment = inflate;

		return inflate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A detached fragment has no activity to scope the view model to, so setup stops here with
		// an exception.
		if (getActivity() == null) {
			throw sneakyThrow(new Exception("Invalid Activity"));
		}
		androidx.fragment.app.FragmentActivity activity = getActivity();
		Intrinsics.checkNotNull(activity);
		// Scoped to the activity, so this fragment shares the same instance as the other fragments
		// of that activity and sees their changes.
		EditImageViewModel provided = new androidx.lifecycle.ViewModelProvider(activity).get(EditImageViewModel.class);
		if (provided == null) {
			throw sneakyThrow(new Exception("Invalid Activity"));
		}
		editViewModel = provided;

		View view = viewFragment;
		Context context = view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "viewFragment.context");
		Bitmap previewBitmap = editViewModel.previewBitmap;
		// The preview bitmap must be set before this fragment opens. Otherwise this check throws a
		// NullPointerException.
		Intrinsics.checkNotNull(previewBitmap);
		imageFilterAdapter = new LookupAdapter(context, previewBitmap, new FilterSelectedLambda(this));

		LookupAdapter adapter = imageFilterAdapter;
		EditImageViewModel model = editViewModel;
		FilterData currentFilter = model.currentFilter;

		// Select the adapter entry of the current filter type and carry its progress over
		FilterData match = null;
		Iterator<FilterData> iterator = adapter.items.iterator();
		while (iterator.hasNext()) {
			FilterData candidate = iterator.next();
			// Matching is by filter name, and the first match wins. If nothing matches, the
			// adapter keeps its own default selection and no intensity is copied.
			if (Intrinsics.areEqual(candidate.name, currentFilter.name)) {
				match = candidate;
				break;
			}
		}
		if (match != null) {
			// Carries the saved strength over to the list entry. For example, a current filter
			// with intensity 40 makes the matched entry hold 40 too.
			match.intensity = currentFilter.intensity;
			// indexOf finds the first entry equal to the match, and notifyItemChanged redraws only
			// that row.
			adapter.selectedPosition = adapter.items.indexOf(match);
			adapter.notifyItemChanged(adapter.selectedPosition);
		}

		TextView textView = (TextView) view.findViewById(R.id.titleHeader);
		Intrinsics.checkNotNullExpressionValue(textView, "titleHeader");
		textView.setText(getString(R.string.filter));

		AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.btnApply);
		Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnApply");
		// The same handler class serves both buttons, told apart by its first argument: 0 here and
		// 1 for cancel.
		ViewUtils.setClickAction(appCompatImageView, new SetTrueClickHandler(0, this));

		AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.btnCancel);
		Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "btnCancel");
		ViewUtils.setClickAction(appCompatImageView2, new SetTrueClickHandler(1, this));

		// Runs before the seek bar listener is attached, so setting the initial progress cannot
		// reach FilterSeekBarListener.
		refreshSeekBar();

		BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) view.findViewById(R.id.filterSeekBar);
		Intrinsics.checkNotNullExpressionValue(bubbleSeekBar, "filterSeekBar");
		bubbleSeekBar.setOnProgressChangedListener(new FilterSeekBarListener(view, this));

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.filterRecyclerView);
		LookupAdapter adapt = this.imageFilterAdapter;

		recyclerView.setAdapter(adapt);

		recyclerView.getContext();
		// 0 is the horizontal orientation, and false keeps the items in forward order.
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));

		LookupAdapter abc = this.imageFilterAdapter;

		// Brings the preselected filter into view. When no filter matched, it scrolls to whatever
		// position the adapter started with.
		recyclerView.smoothScrollToPosition(abc.selectedPosition);
	}

	/**
	 * Sets the seek bar to the current filter's intensity. When the filter's name equals
	 * FilterType.DEFAULT's name, the bar is hidden (8 is GONE) and disabled; otherwise it is
	 * visible (0) and enabled.
	 */
	public final void refreshSeekBar() {
		View s = viewFragment;
		EditImageViewModel editImageViewModel = editViewModel;
		FilterData it = editImageViewModel.currentFilter;

		FilterData filterData = it;
		View view2 = s;
		BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) view2.findViewById(R.id.filterSeekBar);

		bubbleSeekBar.setProgress(it.intensity);

		BubbleSeekBar bubbleSeekBar2 = (BubbleSeekBar) view2.findViewById(R.id.filterSeekBar);
		Intrinsics.checkNotNullExpressionValue(bubbleSeekBar2, "filterSeekBar");
		FilterType filterType = FilterType.DEFAULT;
		bubbleSeekBar2.setVisibility(Intrinsics.areEqual(filterData.name, filterType.name()) ? 8 : 0);

		BubbleSeekBar bubbleSeekBar3 = (BubbleSeekBar) view2.findViewById(R.id.filterSeekBar);
		Intrinsics.checkNotNullExpressionValue(bubbleSeekBar3, "filterSeekBar");
		bubbleSeekBar3.setEnabled(!Intrinsics.areEqual(filterData.name, filterType.name()));

		BubbleSeekBar bubbleSeekBar4 = (BubbleSeekBar) view2.findViewById(R.id.filterSeekBar);
		Intrinsics.checkNotNullExpressionValue(bubbleSeekBar4, "filterSeekBar");

		// Reads isEnabled after setEnabled above, so the track colour follows the new state.
		// Moving this line earlier would colour the bar from its previous state.
		bubbleSeekBar4.setSecondTrackColor(androidx.core.content.res.ResourcesCompat.getColor(view2.getResources(), bubbleSeekBar4.isEnabled() ? R.color.positive_seek_bar : R.color.positive_seek_bar_disable, null));
	}

	/**
	 * Returns the shared model, or throws when it is read before onActivityCreated has set it.
	 */
	public final EditImageViewModel getEditViewModel() {
		EditImageViewModel editImageViewModel = editViewModel;
		if (editImageViewModel != null) {
			return editImageViewModel;
		}
		Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
		throw null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased at run time, so the original checked Exception
		// propagates unchanged. The return type lets callers write throw before the call.
		throw (T) thrown;
	}

}
