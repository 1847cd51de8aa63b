/*
 * Screen for vertical and horizontal flip of the edited video, working on the activity-scoped
 * EditVideoViewModel. onCreate must obtain the view model first; onViewCreated then copies isMuted
 * and isLooping into isAutoAdvance and isTransitionEnabled, wires the apply, cancel and two toggle
 * groups, and paints both toggles. updateVerticalFlip reflects isMuted and updateHorizontalFlip
 * reflects isLooping, each switching icon and label color. CancelFlipAction later restores the
 * copied flags. Methods reached before viewFragment or editVideoViewModel are set throw an
 * uninitialized-property exception instead of failing with a null dereference.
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
import app.slideshow.EditVideoViewModel;
import com.lorvevex.photovideomaker.R;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ToggleFlagClickListener;

import java.util.HashMap;

public final class FlipToolsFragment extends Fragment {
    /**
     * Set in onViewCreated; both update methods read it and throw if it is still null.
     */
    public View viewFragment;
    /**
     * Lazily created map from view id to the found view, filled by findCachedView and cleared in
     * onDestroyView.
     */
    public HashMap cachedViews;
    /**
     * Activity-scoped instance assigned in onCreate, so CancelFlipAction and other fragments of
     * the same activity see the same flags.
     */
    public EditVideoViewModel editVideoViewModel;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EditVideoViewModel editVideoViewModel = this.editVideoViewModel;
        if (editVideoViewModel != null) {
            // Subscribes to positionData with an observer that discards every value, bound to the
            // view lifecycle so the subscription ends with the view.
            editVideoViewModel.positionData.observe(getViewLifecycleOwner(), NoOpIntObserver.INSTANCE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // An empty Bundle is set when none was supplied, so getArguments() is non-null from here
        // on.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.layout_flip_video_tools, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            // Drops references into the destroyed view hierarchy; the map itself is kept and
            // refilled from the next view.
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.viewFragment = view;
        EditVideoViewModel editVideoViewModel = this.editVideoViewModel;
        if (editVideoViewModel != null) {
            // Copies the flags before any toggle can change them, so CancelFlipAction can restore
            // them if the user backs out.
            editVideoViewModel.isAutoAdvance = editVideoViewModel.isMuted;
            editVideoViewModel.isTransitionEnabled = editVideoViewModel.isLooping;
            // findCachedView goes through getView(), which already returns this view because
            // onCreateView has returned.
            TextView textView = (TextView) findCachedView(R.id.titleHeader);
            Intrinsics.checkNotNullExpressionValue(textView, "titleHeader");
            textView.setText(getString(R.string.flip));
            AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.btnApply);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnApply");
            ViewUtils.setOnClick(appCompatImageView, new EditVideoFinishClick(this));
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedView(R.id.btnCancel);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "btnCancel");
            ViewUtils.setOnClick(appCompatImageView2, new EditVideoClickHandler(this));
            // Paints both toggles from the current flags so the first frame matches the view model
            // before any click arrives.
            updateVerticalFlip();
            updateHorizontalFlip();
            ((ConstraintLayout) view.findViewById(R.id.groupVertical)).setOnClickListener(new ToggleFlagClickListener(0, this));
            ((ConstraintLayout) view.findViewById(R.id.groupHorizontal)).setOnClickListener(new ToggleFlagClickListener(1, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
        throw null;
    }

    /**
     * Shows the vertical toggle as active, with the active icon and pinkColor text, when isMuted
     * is true, and otherwise with the plain icon and white text. Needs both viewFragment and
     * editVideoViewModel set, or it throws.
     */
    public final void updateVerticalFlip() {
        int i;
        int i2;
        View view = this.viewFragment;
        if (view != null) {
            EditVideoViewModel editVideoViewModel = this.editVideoViewModel;
            if (editVideoViewModel != null) {
                if (editVideoViewModel.isMuted) {
                    i = R.drawable.ic_flip_vertical_active;
                    i2 = R.color.pinkColor;
                } else {
                    i = R.drawable.ic_flip_vertical;
                    i2 = R.color.white;
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.img_Vertical);
                Context context = view.getContext();
                imageView.setImageDrawable(context.getDrawable(i));
                ((TextView) view.findViewById(R.id.txtVertical)).setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), i2));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }

    /**
     * Mirrors updateVerticalFlip but is driven by isLooping and updates the horizontal icon and
     * label.
     */
    public final void updateHorizontalFlip() {
        int i;
        int i2;
        View view = this.viewFragment;
        if (view != null) {
            EditVideoViewModel editVideoViewModel = this.editVideoViewModel;
            if (editVideoViewModel != null) {
                if (editVideoViewModel.isLooping) {
                    i = R.drawable.ic_flip_horizontal_active;
                    i2 = R.color.pinkColor;
                } else {
                    i = R.drawable.ic_flip_horizontal;
                    i2 = R.color.white;
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.img_Horizontal);
                Context context = view.getContext();
                imageView.setImageDrawable(context.getDrawable(i));
                ((TextView) view.findViewById(R.id.txtHorizontal)).setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), i2));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }

    /**
     * Returns the view with the given id from the fragment's current view, caching each lookup
     * under the boxed id. Returns null without caching when the fragment has no view. A lookup
     * that finds nothing stores null, which the next call treats as a miss and looks up again.
     */
    public View findCachedView(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Any failure, including the explicit Exception when there is no activity, propagates
        // unchanged through sneakyThrow.
        try {
            super.onCreate(bundle);
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                Intrinsics.checkNotNull(activity);
                // Keying the provider by the activity returns the same instance to every fragment
                // of that activity for as long as the activity lives.
                EditVideoViewModel viewModel = new ViewModelProvider(activity).get(EditVideoViewModel.class);
                if (viewModel != null) {
                    this.editVideoViewModel = viewModel;
                    return;
                }
            }
            throw new Exception("Invalid Activity");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Static accessor for collaborators such as CancelFlipAction; it throws the
     * uninitialized-property exception rather than returning null before onCreate.
     */
    public static final EditVideoViewModel getEditVideoViewModel(FlipToolsFragment flipToolsFragment) {
        EditVideoViewModel editVideoViewModel = flipToolsFragment.editVideoViewModel;
        if (editVideoViewModel != null) {
            return editVideoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
        throw null;
    }

    // Rethrows a checked exception from a method that cannot declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast never fails and the original throwable propagates
        // unwrapped; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
