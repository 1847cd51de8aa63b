/*
 * Base fragment that shares the host activity's SlideShowViewModel and inflates a layout chosen by
 * the subclass. onCreate fetches the view model from the activity's ViewModelProvider, so all
 * fragments of one activity see the same instance. onCreateView inflates the layout, stores it,
 * and then runs initViews and bindListeners in that order. loadData runs on every onStart, and the
 * resumed flag follows onResume and onPause.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.slideshow.SlideShowViewModel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModelFragment extends Fragment {
    /**
     * True between onResume and onPause, and read through isActive.
     */
    public boolean resumed;
    public View rootView;
    public SlideShowViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        loadData();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    public abstract int getLayoutId();

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        // Reached when the view is read before onCreateView has stored the layout.
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }

    public final SlideShowViewModel getViewModel() {
        SlideShowViewModel slideShowViewModel = this.viewModel;
        if (slideShowViewModel != null) {
            return slideShowViewModel;
        }
        // Reached when the model is read before onCreate has fetched it.
        Intrinsics.throwUninitializedPropertyAccessException("slideShowViewModel");
        throw null;
    }

    public abstract void initViews();

    /**
     * Empty by default; it runs on every start, not only the first.
     */
    public void loadData() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so the instance outlives this fragment and is shared with
            // its sibling fragments.
            SlideShowViewModel model = new ViewModelProvider(activity).get(SlideShowViewModel.class);
            if (model != null) {
                this.viewModel = model;
                return;
            }
        }
        // When there is no host activity or no model, creation ends with an undeclared checked
        // exception.
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is not attached to the container here; the fragment manager adds the returned
        // view.
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(inflaterView(), container, false)");
        this.rootView = inflate;
        // Views are set up before listeners are bound, so bindListeners can rely on them.
        initViews();
        bindListeners();
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }

    public abstract void bindListeners();

    // The names the tool panels use for the view and the view model, and their view-cache hook

    public final View getViewFragment() {
        return getRootView();
    }

    public final SlideShowViewModel getSlideShowViewModel() {
        return getViewModel();
    }

    public final boolean isActive() {
        return this.resumed;
    }

    public void clearFindViewByIdCache() {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
