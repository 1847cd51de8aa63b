/*
 * Drives the text-sticker panel. From the activity-shared EditVideoViewModel's stickerList, it
 * keeps only entries whose StickerInfo is not an image sticker, turns each into a StickerSelected
 * thumbnail, and shows them in a horizontal StickerAdapter list. updateStickerVisibility switches
 * between the add-text button and the sticker group, depending on whether that list is empty.
 * bindStickerTimes writes a sticker's start and end seconds into labels and binds it to the
 * StickerLayout timeline with a StickerSeekListener. Four view model LiveData streams are observed
 * with the view's lifecycle owner, and resumed reflects whether the fragment is between onResume
 * and onPause.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.StickerInfo;
import app.editor.model.StickerSelected;
import app.editor.model.TextStickerData;
import app.media.TimeFormatter;
import app.slideshow.EditVideoViewModel;
import app.ui.adapter.StickerAdapter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerLayout;
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import unnamed.StickerPairConsumer;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextFragment extends Fragment {
    public EditVideoViewModel editVideoViewModel;
    /**
     * True after onResume and false after onPause, so other classes can check it before acting on
     * the fragment.
     */
    public boolean resumed;
    public View viewFragment;
    public StickerAdapter stickerAdapter;

    /**
     * A null stickerInfo does nothing. Otherwise viewFragment must already be set, or
     * UninitializedPropertyAccessException is thrown. Start and end times are read as milliseconds
     * and converted to whole seconds before formatting.
     */
    public static final void bindStickerTimes(TextFragment fragment, StickerInfo stickerInfo) {

        if(stickerInfo!=null){
            View v = fragment.viewFragment;
            if(v==null){
                Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
            // Divide by 1000 and round to the nearest second. For example, startTime 2600 gives
            // 2.6, which rounds to 3 and is passed to formatSecondsAsClock as 3.
            float f = stickerInfo.startTime / 1000f;
            f = MathKt.roundToInt(f);
            String durationString0 = TimeFormatter.formatSecondsAsClock((int) f);

            AppCompatTextView tvStickerStart = (AppCompatTextView)v.findViewById(R.id.tv_sticker_start);
            Intrinsics.checkNotNullExpressionValue(tvStickerStart,"tv_sticker_start");
            tvStickerStart.setText(durationString0);
            f = stickerInfo.endTime / 1000f;
            f = MathKt.roundToInt(f);
            String durationString1 = TimeFormatter.formatSecondsAsClock((int) f);

            AppCompatTextView tvStickerEnd = (AppCompatTextView)v.findViewById(R.id.tv_sticker_end);
            Intrinsics.checkNotNullExpressionValue(tvStickerEnd,"tv_sticker_end");
            tvStickerEnd.setText(durationString1);

            // The container's totalDuration is cast to long because bindSticker takes the timeline
            // length as a long.
            long totalDuration = (long) fragment.editVideoViewModel.editVideoDataContainer.totalDuration;
            StickerLayout stickerLayout = (StickerLayout)v.findViewById(R.id.sticker_layout);
            // The listener holds the root view, this fragment and the sticker so seek events can
            // update the same sticker.
            StickerSeekListener listener = new StickerSeekListener(v, fragment, stickerInfo);
            stickerLayout.bindSticker(
                  stickerInfo, totalDuration, listener
            );
        }
    }


    /**
     * Copies the sticker id and bitmap from the pair. The text is null when the sticker has no
     * textInfo, and the last constructor argument is always false.
     */
    public final StickerSelected toStickerThumbnail(Pair<StickerInfo, Bitmap> pair){
        int i = ((StickerInfo)pair.getFirst()).id;
        TextStickerData textInfo = ((StickerInfo)pair.getFirst()).textInfo;
        String text = textInfo != null ? textInfo.text : null;
        Bitmap bmp = (Bitmap)pair.getSecond();

        StickerSelected stickerSelected = new StickerSelected(i, text, bmp, false);
        return stickerSelected;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if(getActivity() != null) {
            EditVideoViewModel editVideoViewModel = (EditVideoViewModel) new ViewModelProvider(getActivity()).get(EditVideoViewModel.class);
            if (editVideoViewModel != null) {
                this.editVideoViewModel = editVideoViewModel;
                // Publishes TRUE on resumeLiveData as soon as the panel is attached to the view
                // model.
                editVideoViewModel.resumeLiveData.setValue(Boolean.TRUE);
                // Registers this fragment's BitmapToUiCallback with the shared view model.
                this.editVideoViewModel.setUiCallback(new BitmapToUiCallback(this));

                View viewHeaderText = viewFragment.findViewById(R.id.viewHeaderText);

                TextView titleHeader = (TextView) viewHeaderText.findViewById(R.id.titleHeader);
                Intrinsics.checkNotNullExpressionValue(titleHeader,"titleHeader");
                String text = getString(R.string.text);
                titleHeader.setText(text);

                AppCompatImageView applyButton = (AppCompatImageView) viewHeaderText.findViewById(R.id.btnApply);
                Intrinsics.checkNotNullExpressionValue(applyButton, "btnApply");
                ViewUtils.setSafeClick(applyButton,new EditVideoFinishClick(this));

                AppCompatImageView cancelButton = (AppCompatImageView) viewHeaderText.findViewById(R.id.btnCancel);
                Intrinsics.checkNotNullExpressionValue(cancelButton, "btnCancel");
                ViewUtils.setSafeClick(cancelButton,new EditVideoPreviewOpener(this));

                AppCompatTextView buttonAddText = (AppCompatTextView)viewFragment.findViewById(R.id.buttonAddText);
                Intrinsics.checkNotNullExpressionValue(buttonAddText,"buttonAddText");
                // The text button and the image next to it get separate CancelApplyHandler
                // instances for this fragment.
                ViewUtils.setSafeClick(buttonAddText, new CancelApplyHandler(this));

                AppCompatImageView addTextImage = (AppCompatImageView)viewFragment.findViewById(R.id.imgAddText);
                Intrinsics.checkNotNullExpressionValue(addTextImage,"imgAddText");
                ViewUtils.setSafeClick(addTextImage,new CancelApplyHandler(this));

                // Every adapter selection is routed to StickerSelectedHandler for this fragment.
                final StickerSelectedHandler selectHandler = new StickerSelectedHandler(this);
                stickerAdapter = new StickerAdapter(selectHandler);
                Iterable stickerList = editVideoViewModel.stickerList;
                ArrayList<StickerSelected> selectedStickers = new ArrayList<>();

                Iterator itr = stickerList.iterator();
                Pair pair;
                while(itr.hasNext()){
                    pair = (Pair)(itr.next());
                    // Only text items, not image stickers
                    if(!((StickerInfo)pair.getFirst()).isSticker){
                        StickerSelected stickerSelected = toStickerThumbnail(pair);
                        selectedStickers.add(stickerSelected);
                    }
                }
                // The adapter must be filled before updateStickerVisibility runs, because that
                // method chooses its branch from getItemCount.
                stickerAdapter.replaceStickers(selectedStickers);

                updateStickerVisibility();

                View viewFragment = this.viewFragment;
                if(viewFragment == null){
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
                RecyclerView stickerSelectedRecyclerView = (RecyclerView)viewFragment.findViewById(R.id.stickerSelectedRecyclerView);
                StickerAdapter stickerAdapter3 = stickerAdapter;
                if(stickerAdapter3 == null){
                    Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
                    throw null;
                }
                stickerSelectedRecyclerView.setAdapter(stickerAdapter3);
                Context context = stickerSelectedRecyclerView.getContext();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                stickerSelectedRecyclerView.setLayoutManager(linearLayoutManager);
                EditVideoViewModel editVideoViewModel2 = this.editVideoViewModel;
                if (editVideoViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                    throw null;
                }
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                // Observing with the view lifecycle owner stops delivery when this view is
                // destroyed, so a recreated view does not receive events twice.
                editVideoViewModel2.positionData.observe(lifecycleOwner, new StickerModeObserver<>(this));

                editVideoViewModel2 = this.editVideoViewModel;
                if (editVideoViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                    throw null;
                }
                lifecycleOwner = getViewLifecycleOwner();
                // The same consumer class serves added and updated stickers. The first argument, 0
                // here and 1 on the stickerUpdatedLiveData line, tells the two apart.
                editVideoViewModel2.stickerAddedLiveData.observe(lifecycleOwner, new StickerPairConsumer<>(0, this));

                editVideoViewModel2 = this.editVideoViewModel;
                if(editVideoViewModel2 == null){
                    Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                    throw null;
                }
                lifecycleOwner = getViewLifecycleOwner();
                editVideoViewModel2.stickerSelectedLiveData.observe(lifecycleOwner, new StickerSelectionObserver<>(this));

                editVideoViewModel2 = this.editVideoViewModel;
                if (editVideoViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                    throw null;
                }
                lifecycleOwner = getViewLifecycleOwner();
                editVideoViewModel2.stickerUpdatedLiveData.observe(lifecycleOwner, new StickerPairConsumer<>(1, this));
                return;
            }
        }
        // Reached when there is no activity or no view model.
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * Static access to the adapter for classes that hold only the fragment. Calling it before
     * onActivityCreated throws UninitializedPropertyAccessException.
     */
    public static final StickerAdapter getStickerAdapter(TextFragment fragment) {
        StickerAdapter stickerAdapter = fragment.stickerAdapter;
        if (stickerAdapter != null) {
            return stickerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException before onActivityCreated has set the view model.
     */
    public final EditVideoViewModel getEditVideoViewModel() {
        EditVideoViewModel editVideoViewModel = this.editVideoViewModel;
        if (editVideoViewModel != null) {
            return editVideoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
        throw null;
    }

    public final View getViewFragment() {
        View v = viewFragment;
        if(v==null){
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        return v;
    }

    /**
     * Reads the adapter and root view, so it must run after both exist. An empty list hides
     * groupSticker and the sticker seek bar inside sticker_layout and shows the add-text button. A
     * non-empty list shows groupSticker and hides the button.
     */
    public final void updateStickerVisibility() {
        StickerAdapter adapter = this.stickerAdapter;
        if(adapter==null){
            Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
            throw null;
        }


        if(adapter.getItemCount() == 0){
            View v = viewFragment;
            if(v==null){
                Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
            Group groupSticker = (Group)v.findViewById(R.id.groupSticker);
            Intrinsics.checkNotNullExpressionValue(groupSticker,"groupSticker");
            ViewUtils.hideView(groupSticker);

            AppCompatTextView buttonAddText = (AppCompatTextView)v.findViewById(R.id.buttonAddText);
            Intrinsics.checkNotNullExpressionValue(buttonAddText,"buttonAddText");
            ViewUtils.showView(buttonAddText);

            StickerLayout stickerLayout = (StickerLayout)v.findViewById(R.id.sticker_layout);
            Intrinsics.checkNotNullExpressionValue(stickerLayout,"sticker_layout");
            StickerViewSeekBar stickerSeekBar = (StickerViewSeekBar)stickerLayout.findViewById(R.id.sticker_seekBar);
            Intrinsics.checkNotNullExpressionValue(stickerSeekBar,"sticker_layout.sticker_seekBar");
            ViewUtils.hideView(stickerSeekBar);
            return ;
        }else{
            View v = viewFragment;
            if(v==null){
                Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
            Group groupSticker = (Group)v.findViewById(R.id.groupSticker);
            Intrinsics.checkNotNullExpressionValue(groupSticker,"groupSticker");
            ViewUtils.showView(groupSticker);

            AppCompatTextView buttonAddText = (AppCompatTextView)v.findViewById(R.id.buttonAddText);
            Intrinsics.checkNotNullExpressionValue(buttonAddText,"buttonAddText");
            ViewUtils.hideView(buttonAddText);
        }
    }

    @Override
    public  View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        View view = inflater.inflate(R.layout.layout_change_text_tools, container, false);
        // The inflated view is stored later, in onViewCreated.
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view,"view");
        super.onViewCreated(view, savedInstanceState);
        // Set here because onActivityCreated and bindStickerTimes read viewFragment after this
        // callback.
        this.viewFragment = view;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception is rethrown
        // unchanged without being declared.
        throw (T) thrown;
    }
}
