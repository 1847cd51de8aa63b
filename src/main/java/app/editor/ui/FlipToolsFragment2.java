/*
 * Fragment with vertical and horizontal flip toggles. onCreate takes the activity's shared
 * EditImageViewModel. onViewCreated then stores the root view, copies the current flip flags into
 * isMirrored and isBackgroundSet, wires the apply, cancel and toggle listeners, and draws both
 * indicators. The update methods repaint one toggle each from the model's flags: vertical from
 * isLocked, horizontal from isFlipped. viewCache speeds up repeated child lookups and is emptied
 * when the view is destroyed.
 */
package app.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.base.ViewUtils;
import app.slideshow.EditImageViewModel;

import com.lorvevex.photovideomaker.R;

import java.util.HashMap;

import unnamed.ToggleClickListener;
import unnamed.ViewClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class FlipToolsFragment2 extends Fragment {

	/**
	 * Maps view ids to the child views found for them. It is created on first use and cleared in
	 * onDestroyView, so a recreated view is never served old children.
	 */
	public HashMap viewCache;
	public View viewFragment;
	public EditImageViewModel editViewModel;

	/**
	 * Returns null when the fragment has no view yet. A null lookup is stored in the cache, but
	 * because a null get searches again, it is retried on the next call.
	 */
	public View findCachedViewById(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(viewId);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

	/**
	 * When isFlipped is true, shows the active horizontal icon and pink label text; otherwise it
	 * shows the plain icon and white text. Throws if called before onViewCreated sets viewFragment
	 * or before onCreate sets the model.
	 */
	public final void updateHorizontalFlip() {
		View root = this.viewFragment;
		if (root == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
			throw null;
		}

		if (editViewModel != null) {
			boolean flipped = editViewModel.isFlipped;

			int iconRes = flipped ? R.drawable.ic_flip_horizontal_active : R.drawable.ic_flip_horizontal;
			int colorRes = flipped ? R.color.pinkColor : R.color.white;

			ImageView icon = (ImageView) root.findViewById(R.id.img_Horizontal);
			Context context = root.getContext();
			icon.setImageDrawable(context.getDrawable(iconRes));

			((TextView) root.findViewById(R.id.txtHorizontal)).setTextColor(androidx.core.content.ContextCompat.getColor(root.getContext(), colorRes));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
			throw null;
		}
	}

	/**
	 * Same repaint for the vertical toggle, driven by isLocked: true gives the active icon and
	 * pink label, false the plain icon and white label.
	 */
	public final void updateVerticalFlip() {
		View root = this.viewFragment;
		if (root == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
			throw null;
		}

		if (editViewModel != null) {
			boolean flipped = editViewModel.isLocked;

			int iconRes = flipped ? R.drawable.ic_flip_vertical_active : R.drawable.ic_flip_vertical;
			int colorRes = flipped ? R.color.pinkColor : R.color.white;

			ImageView icon = (ImageView) root.findViewById(R.id.img_Vertical);
			Context context = root.getContext();
			icon.setImageDrawable(context.getDrawable(iconRes));

			((TextView) root.findViewById(R.id.txtVertical)).setTextColor(androidx.core.content.ContextCompat.getColor(root.getContext(), colorRes));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
			throw null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.layout_flip_video_tools, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");

		viewFragment = view;

		// onCreate has already set editViewModel at this point. These copies capture the flags
		// before any toggle changes them.
		EditImageViewModel model = editViewModel;
		model.isMirrored = model.isLocked;
		model.isBackgroundSet = model.isFlipped;

		TextView titleView = (TextView) this.findCachedViewById(R.id.titleHeader);
		Intrinsics.checkNotNullExpressionValue(titleView, "titleHeader");
		titleView.setText(getString(R.string.flip));

		AppCompatImageView button = (AppCompatImageView) this.findCachedViewById(R.id.btnApply);
		Intrinsics.checkNotNullExpressionValue(button, "btnApply");
		// One handler class serves both buttons, selected by its first argument: 0 here and 1 for
		// cancel.
		ViewUtils.setClickAction(button, new ViewClickHandler(0, this));

		button = (AppCompatImageView) this.findCachedViewById(R.id.btnCancel);
		Intrinsics.checkNotNullExpressionValue(button, "btnCancel");
		ViewUtils.setClickAction(button, new ViewClickHandler(1, this));

		// Must follow the viewFragment assignment above, because both update methods throw while
		// it is unset.
		updateVerticalFlip();
		updateHorizontalFlip();

		ConstraintLayout group = (ConstraintLayout) view.findViewById(R.id.groupVertical);
		// ToggleClickListener is told apart by its first argument: 0 for the vertical group and 1
		// for the horizontal group.
		group.setOnClickListener(new ToggleClickListener(0, this));

		group = (ConstraintLayout) view.findViewById(R.id.groupHorizontal);
		group.setOnClickListener(new ToggleClickListener(1, this));
	}

	/**
	 * Static accessor that throws when the fragment's model has not been set by onCreate.
	 */
	public static final EditImageViewModel getEditVideoViewModel(FlipToolsFragment2 fragment) {
		EditImageViewModel model = fragment.editViewModel;
		if (model != null) {
			return model;
		}
		Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
		throw null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model is scoped to the activity so that it is shared with the other editing
		// fragments. A detached fragment falls through to the exception below.
		if (getActivity() != null) {
			androidx.fragment.app.FragmentActivity activity = getActivity();
			Intrinsics.checkNotNull(activity);
			EditImageViewModel model = new androidx.lifecycle.ViewModelProvider(activity).get(EditImageViewModel.class);
			if (model != null) {
				editViewModel = model;
				return;
			}
		}
		throw sneakyThrow(new Exception("Invalid Activity"));
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erased unchecked cast: the checked Exception escapes without a throws clause.
		throw (T) thrown;
	}
}
