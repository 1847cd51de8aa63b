/*
 * Builds the crop-ratio panel: it inflates its layout, then wires the header title, the btnApply
 * and btnCancel buttons, and a horizontal list of ratio options once the host activity exists. The
 * EditImageViewModel is taken from the activity's ViewModelProvider, so every fragment of that
 * activity shares one instance, and getEditImageViewModel hands it to click handlers. onCreateView
 * must run before onActivityCreated because the latter reads viewFragment. The view-id cache lives
 * only as long as the view and is emptied in onDestroyView.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.slideshow.EditImageViewModel;
import app.ui.adapter.LookupAdapter2;
import unnamed.OptionClickFunction;

import com.lorvevex.photovideomaker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CropRatioFragment extends Fragment {
    /**
     * Maps a view id to the View found for it. It is created lazily in onActivityCreated and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;
    public LookupAdapter2 imageRatioAdapter;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if(getActivity() != null) {
            // Scoping the provider to the activity returns the same view model that sibling
            // fragments of that activity use.
            EditImageViewModel editImageViewModel = (EditImageViewModel) new ViewModelProvider(getActivity()).get(EditImageViewModel.class);
            if (editImageViewModel != null) {
                this.editImageViewModel = editImageViewModel;
                // viewFragment was stored by onCreateView, which the fragment lifecycle runs
                // before onActivityCreated.
                final Context context = viewFragment.getContext();
                // Throws a NullPointerException carrying this message if the view has no context.
                Intrinsics.checkNotNullExpressionValue(context,"viewFragment.context");
                EffectSelectedHandler selectHandler = new EffectSelectedHandler(this);
                imageRatioAdapter = new LookupAdapter2(context,selectHandler);

                TextView titleHeader = (TextView) viewFragment.findViewById(R.id.titleHeader);
                Intrinsics.checkNotNullExpressionValue(titleHeader,"titleHeader");
                String crop = getString(R.string.crop);
                titleHeader.setText(crop);

                AppCompatImageView buttonApply = (AppCompatImageView) viewFragment.findViewById(R.id.btnApply);
                Intrinsics.checkNotNullExpressionValue(buttonApply, "btnApply");
                // Both header buttons get the same click class built with this fragment. The first
                // argument, 0 here and 1 for cancel, is the only difference between them.
                ViewUtils.setSafeClick(buttonApply,new OptionClickFunction(0, this));

                AppCompatImageView buttonCancel = (AppCompatImageView) viewFragment.findViewById(R.id.btnCancel);
                Intrinsics.checkNotNullExpressionValue(buttonCancel, "btnCancel");
                ViewUtils.setSafeClick(buttonCancel,new OptionClickFunction(1, this));

                // Cached lookup of the crop list view
                if (viewCache == null) viewCache = new HashMap();
                // The id is autoboxed to an Integer key, so lookups and puts use the same key
                // type.
                View cropView = (View) viewCache.get(R.id.cropRecyclerView);
                if (cropView == null) {
                    View root = getView();
                    if (root != null) {
                        cropView = root.findViewById(R.id.cropRecyclerView);
                        viewCache.put(R.id.cropRecyclerView, cropView);
                    }
                }
                RecyclerView blendImageRecyclerView = (RecyclerView) cropView;
                blendImageRecyclerView.setAdapter(imageRatioAdapter);
                Context context2 = blendImageRecyclerView.getContext();

                LinearLayoutManager layoutManager = new LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false);
                blendImageRecyclerView.setLayoutManager(layoutManager);
                // Brings the adapter's selectedPosition into view in the horizontal list.
                blendImageRecyclerView.scrollToPosition(imageRatioAdapter.selectedPosition);
                return;
            }
        }
        // Reached when there is no activity or no view model. sneakyThrow lets the checked
        // Exception leave a method that declares none.
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a later view from getting Views that belonged to the destroyed
        // one.
        if(viewCache!=null) viewCache.clear();
    }

    public final EditImageViewModel getEditImageViewModel() {
        EditImageViewModel editImageViewModel = this.editImageViewModel;
        if (editImageViewModel != null) {
            return editImageViewModel;
        }
        // Always throws UninitializedPropertyAccessException. The following throw null never runs
        // and only satisfies the compiler's return check.
        Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
        throw null;
    }

    public View viewFragment;
    public EditImageViewModel editImageViewModel;

    @Override
    public View onCreateView(final  LayoutInflater inflater, final  ViewGroup container, final  Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        final View inflate = inflater.inflate(R.layout.layout_change_ratio_image_tools, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate,"inflater.inflate(inflaterView(), container, false)");
        // Kept so onActivityCreated can look up header and button views.
        this.viewFragment = inflate;
        return inflate;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the given
        // exception is rethrown unchanged. The RuntimeException return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
