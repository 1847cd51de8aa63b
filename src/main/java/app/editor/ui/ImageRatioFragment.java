/*
 * Fragment for choosing an image crop ratio. It inflates the ratio tools layout, takes the
 * activity-scoped EditImageViewModel, and fills a horizontal list through a LookupAdapter2 whose
 * selections go to SelectedEffectSetter. It highlights the entry whose icon matches the view
 * model's current ratio. Apply removes the fragment, while Cancel first calls reset on the view
 * model. onActivityCreated reads viewFragment, so onCreateView must already have run.
 */
package app.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.CropRatio;
import app.slideshow.EditImageViewModel;
import app.ui.adapter.LookupAdapter2;

import com.lorvevex.photovideomaker.R;

import java.util.HashMap;

import kotlin.Unit;

public final class ImageRatioFragment extends Fragment {
    public EditImageViewModel editImageViewModel;
    public LookupAdapter2 imageRatioAdapter;
    public View viewFragment;
    /**
     * Lazily created map from view id to view. It is filled in onActivityCreated and cleared in
     * onDestroyView, so views from a destroyed layout are not handed out again.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because onActivityCreated later reads its context and child
        // views.
        viewFragment = inflater.inflate(R.layout.layout_change_ratio_image_tools, container, false);
        return viewFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final EditImageViewModel getEditImageViewModel() {
        return editImageViewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // sneakyThrow lets the checked Exception escape without a throws clause. The leading
            // throw keyword satisfies flow analysis, since the helper never returns normally.
            throw sneakyThrow(new Exception("Invalid Activity"));
        }
        // The view model is scoped to the activity, so this fragment shares its state with the
        // other editor screens of the same activity.
        editImageViewModel = new ViewModelProvider(activity).get(EditImageViewModel.class);
        Context context = viewFragment.getContext();
        imageRatioAdapter = new LookupAdapter2(context, new SelectedEffectSetter(this));

        // Select the ratio that matches the one currently applied
        CropRatio currentItem = editImageViewModel.ratio;
        // Ratios are matched by iconResId rather than by identity, so an equal ratio held in
        // another instance still counts. When nothing matches, selectedPosition keeps the
        // adapter's own value.
        CropRatio selected = null;
        for (CropRatio item : imageRatioAdapter.lookups) {
            if (item.iconResId == currentItem.iconResId) {
                selected = item;
                break;
            }
        }
        if (selected != null) {
            // The index is looked up in items, although the search walked lookups.
            // notifyItemChanged redraws only that one row.
            imageRatioAdapter.selectedPosition = imageRatioAdapter.items.indexOf(selected);
            imageRatioAdapter.notifyItemChanged(imageRatioAdapter.selectedPosition);
        }

        TextView titleHeader = viewFragment.findViewById(R.id.titleHeader);
        titleHeader.setText(getString(R.string.ratio));
        AppCompatImageView btnApply = viewFragment.findViewById(R.id.btnApply);
        ViewUtils.setSafeClickListener(btnApply, it -> {
            // commitAllowingStateLoss lets the removal proceed even after the state has been
            // saved, accepting that it may be lost if the activity is restored.
            getParentFragmentManager().beginTransaction().remove(this)
                    .commitAllowingStateLoss();
            return Unit.INSTANCE;
        });
        AppCompatImageView btnCancel = viewFragment.findViewById(R.id.btnCancel);
        ViewUtils.setSafeClickListener(btnCancel, it -> {
            // Reset runs before the fragment is removed, so the view model's own reset logic
            // undoes the change before the screen closes.
            editImageViewModel.reset();
            getParentFragmentManager().beginTransaction().remove(this)
                    .commitAllowingStateLoss();
            return Unit.INSTANCE;
        });

        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The cache is checked first; on a miss the view is found under getView() and stored. When
        // getView() is null, nothing is cached and cropView stays null.
        View cropView = viewCache.get(R.id.cropRecyclerView);
        if (cropView == null) {
            View root = getView();
            if (root == null) {
                cropView = null;
            } else {
                cropView = root.findViewById(R.id.cropRecyclerView);
                viewCache.put(R.id.cropRecyclerView, cropView);
            }
        }
        RecyclerView cropRecyclerView = (RecyclerView) cropView;
        cropRecyclerView.setAdapter(imageRatioAdapter);
        cropRecyclerView.setLayoutManager(
                new LinearLayoutManager(cropRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // Scrolls the list so that the highlighted ratio is visible when the screen opens.
        cropRecyclerView.scrollToPosition(imageRatioAdapter.selectedPosition);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no
        // declaration. The cast is erased at run time, and the exception passed in is thrown
        // unchanged.
        throw (T) thrown;
    }
}
