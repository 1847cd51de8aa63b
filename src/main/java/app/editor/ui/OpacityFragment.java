/*
 * Edits the opacity of one sticker image held in the activity-scoped EditImageViewModel. The
 * screen switches between a sticker chooser and an opacity panel (groupOpacity).
 * OpacityStateObserver opens the panel and records the chosen sticker id in opacityValue, and
 * OpacityProgressListener feeds seek bar values to applyOpacity. applyOpacity writes each value
 * into the matching StickerInfo and posts the id and value on sizesLiveData. onViewCreated must
 * store the view before onActivityCreated wires the header, seek bar, chooser and observers.
 * isResumed limits both observers to the resumed state, and images returned through
 * onActivityResult are added on the IO dispatcher.
 */
package app.editor.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.base.ViewUtils;
import app.editor.model.StickerInfo;
import app.slideshow.AddStickerImageLambda;
import app.slideshow.EditImageViewModel;
import app.ui.pager.IoCoroutine;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ChooseStickerLayout;
import com.xw.repo.BubbleSeekBar;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Objects;

public final class OpacityFragment extends Fragment {
    /**
     * Assigned in onActivityCreated; reads before that throw the uninitialized-property exception.
     */
    public EditImageViewModel editImageViewModel;
    /**
     * Holds the Boolean from the second element of the last indexLiveData pair, stored by
     * OpacityStateObserver.
     */
    public boolean isOpacityLocked;
    /**
     * True between onResume and onPause; both observers ignore updates while it is false.
     */
    public boolean isResumed;
    /**
     * Id of the sticker being edited, set by OpacityStateObserver and matched against
     * StickerInfo.id in applyOpacity.
     */
    public int opacityValue;
    public View viewFragment;

    public final EditImageViewModel getEditImageViewModel() {
        EditImageViewModel editImageViewModel = this.editImageViewModel;
        if (editImageViewModel != null) {
            return editImageViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
        throw null;
    }

    /**
     * Non-null accessor used by observers; it throws instead of returning null before
     * onViewCreated.
     */
    public final View getFragmentView() {
        View view = this.viewFragment;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }

    /**
     * Returns to chooser mode by showing the sticker chooser and hiding the opacity panel.
     */
    public final void updateLayoutVisibility() {
        View view = this.viewFragment;
        if (view != null) {
            ChooseStickerLayout chooseStickerLayout = (ChooseStickerLayout) view.findViewById(R.id.chooseStickerLayout);
            Intrinsics.checkNotNullExpressionValue(chooseStickerLayout, "chooseStickerLayout");
            ViewUtils.show(chooseStickerLayout);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.groupOpacity);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "groupOpacity");
            ViewUtils.hide(constraintLayout);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
        throw null;
    }

    /**
     * Finds the first image item whose StickerInfo.id equals opacityValue, sets its opacity to i
     * and posts [id, i] on sizesLiveData. When no item matches, nothing changes and nothing is
     * posted. For example, with opacityValue 3 and a seek value of 128, sticker 3's opacity
     * becomes 128 and {3, 128} is posted.
     */
    public static final void applyOpacity(OpacityFragment fragment, int i) {
        EditImageViewModel viewModel = fragment.editImageViewModel;
        if (viewModel != null) {
            int i2 = fragment.opacityValue;
            Pair<StickerInfo, Bitmap> pair2 = null;
            Iterator<Pair<StickerInfo, Bitmap>> it = viewModel.imageItems.iterator();
            while (it.hasNext()) {
                Pair<StickerInfo, Bitmap> next = it.next();
                // The loop stops at the first match, so only one of any items sharing an id is
                // updated.
                if (next.getFirst().id == i2) {
                    pair2 = next;
                    break;
                }
            }
            if (pair2 != null) {
                pair2.getFirst().opacity = i;
                viewModel.sizesLiveData.postValue(new Integer[]{i2, i});
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Failures, including a missing activity, propagate unchanged through sneakyThrow.
        try {
            super.onActivityCreated(bundle);
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                Intrinsics.checkNotNull(activity);
                EditImageViewModel viewModel = new ViewModelProvider(activity).get(EditImageViewModel.class);
                if (viewModel != null) {
                    this.editImageViewModel = viewModel;
                    // onViewCreated runs before onActivityCreated, so viewFragment is expected to
                    // be set by now.
                    View view = this.viewFragment;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                        throw null;
                    }
                    // Header widgets are looked up inside viewHeaderOpacity so that the shared ids
                    // titleHeader, btnApply and btnCancel resolve to this header's own views.
                    View findViewById = view.findViewById(R.id.viewHeaderOpacity);
                    TextView textView = (TextView) findViewById.findViewById(R.id.titleHeader);
                    Intrinsics.checkNotNullExpressionValue(textView, "titleHeader");
                    textView.setText(getString(R.string.opacity));
                    AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById.findViewById(R.id.btnApply);
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnApply");
                    ViewUtils.setOnClick(appCompatImageView, new GroupToggleClickHandler(this));
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) findViewById.findViewById(R.id.btnCancel);
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "btnCancel");
                    ViewUtils.hide(appCompatImageView2);
                    BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) view.findViewById(R.id.opacitySeekBar);
                    Intrinsics.checkNotNullExpressionValue(bubbleSeekBar, "opacitySeekBar");
                    // Both drag and release events route to applyOpacity through this listener.
                    bubbleSeekBar.setOnProgressChangedListener(new OpacityProgressListener(this));
                    View view2 = this.viewFragment;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                        throw null;
                    }
                    ((ChooseStickerLayout) view2.findViewById(R.id.chooseStickerLayout)).setCallback(new StickerChooserListener(this));
                    // Starts in chooser mode until indexLiveData delivers a sticker id.
                    updateLayoutVisibility();
                    EditImageViewModel editImageViewModel = this.editImageViewModel;
                    if (editImageViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
                        throw null;
                    }
                    // Both observers are bound to the view lifecycle, so they stop when the view
                    // is destroyed even though the view model outlives it.
                    editImageViewModel.indexLiveData.observe(getViewLifecycleOwner(), new OpacityStateObserver<>(this));
                    EditImageViewModel editImageViewModel2 = this.editImageViewModel;
                    if (editImageViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
                        throw null;
                    }
                    editImageViewModel2.opacityVisibleLiveData.observe(getViewLifecycleOwner(), new OpacityVisibilityObserver<>(this));
                    return;
                }
            }
            throw new Exception("Invalid Activity");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Any result intent carrying a key_path_image extra is handled, whatever the request or
        // result code.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("key_path_image");
            if (stringExtra != null) {
                EditImageViewModel editImageViewModel = this.editImageViewModel;
                if (editImageViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
                    throw null;
                }
                Objects.requireNonNull(editImageViewModel);
                Intrinsics.checkNotNullParameter(stringExtra, "path");
                AddStickerImageLambda onRun = new AddStickerImageLambda(editImageViewModel, stringExtra, null);
                Intrinsics.checkNotNullParameter(editImageViewModel, "$this$runOnIO");
                Intrinsics.checkNotNullParameter(onRun, "onRun");
                // Wraps an AddStickerImageLambda for the path in IoCoroutine and launches it in
                // the view model's scope on Dispatchers.IO. The work runs off the main thread and
                // is tied to the view model's lifetime, not the fragment's.
                ViewUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(editImageViewModel), Dispatchers.getIO(), null, new IoCoroutine(onRun, null), 2, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that LiveData updates arriving while paused leave the panels unchanged.
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.layout_change_sticker_image_tools, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Stored for onActivityCreated and the observers, which read it through getFragmentView.
        this.viewFragment = view;
    }

    // Rethrows a checked exception from a method that cannot declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
