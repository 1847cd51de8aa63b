/*
 * Builds the clip-speed panel. Once the activity exists, it takes the activity-shared
 * EditVideoViewModel, sets the header title and buttons, and places a seven-step BubbleSeekBar at
 * the position that matches the current clip's speed. It attaches SpeedProgressListener only after
 * that initial position is set. Views are found through a per-view cache that onDestroyView
 * empties. viewFragment is stored in onViewCreated and must be set before onActivityCreated reads
 * it.
 */
package app.editor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.base.ViewUtils;
import app.media.model.MediaType;
import app.slideshow.EditVideoViewModel;
import app.slideshow.render.SlideTimeline;

import com.lorvevex.photovideomaker.R;
import com.xw.repo.BubbleSeekBar;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SpeedFragment extends Fragment {
    public EditVideoViewModel editVideoViewModel;
    public HashMap viewCache;
    /**
     * Seven speed multipliers in seek-bar order. The if-chain in onActivityCreated uses the same
     * order, so position i stands for speedValues[i]; for example, position 3 is 1.0.
     */
    public final float[] speedValues = new float[]{0.25F,0.5F,0.6666667F,1.0F,1.5F,2.0F,4.0F};
    public View viewFragment;

    /**
     * Returns the View for an id, searching the fragment's view only when the id is not already
     * cached. It returns null without caching when there is no view yet. An id whose search found
     * nothing is stored as null and searched again on the next call.
     */
    public View findViewCache(int i){
        if(viewCache == null) viewCache = new HashMap();
        View cache = (View)viewCache.get(i);
        if(cache==null){
            View v  = getView();
            if(v==null) return null;
            cache = v.findViewById(i);
            viewCache.put(i,cache);
        }
        return cache;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if(getActivity() != null) {
            // Asking the activity's provider shares one EditVideoViewModel with the other
            // fragments of that activity.
            EditVideoViewModel editVideoViewModel = (EditVideoViewModel) new ViewModelProvider(getActivity()).get(EditVideoViewModel.class);
            if (editVideoViewModel != null) {
                this.editVideoViewModel = editVideoViewModel;
                // Called before the current clip's speed is read below.
                editVideoViewModel.updateSpeed();
                SlideTimeline editVideoDataContainer = this.editVideoViewModel.editVideoDataContainer;
                editVideoDataContainer.getClipStartTime(this.editVideoViewModel.currentClipIndex);
                ConstraintLayout viewHeader = (ConstraintLayout) viewFragment.findViewById(R.id.viewHeader);

                TextView titleHeader = (TextView) viewHeader.findViewById(R.id.titleHeader);
                Intrinsics.checkNotNullExpressionValue(titleHeader,"titleHeader");
                String speed = getString(R.string.speed);
                titleHeader.setText(speed);

                AppCompatImageView buttonApply = (AppCompatImageView) viewHeader.findViewById(R.id.btnApply);
                Intrinsics.checkNotNullExpressionValue(buttonApply, "btnApply");
                // Apply and cancel get separate handler classes, each holding this fragment.
                ViewUtils.setSafeClick(buttonApply,new EditVideoFinishClick(this));

                AppCompatImageView buttonCancel = (AppCompatImageView) viewHeader.findViewById(R.id.btnCancel);
                Intrinsics.checkNotNullExpressionValue(buttonCancel, "btnCancel");
                ViewUtils.setSafeClick(buttonCancel,new EditVideoPreviewOpenerC(this));

                // The seek bar's section labels come from the single shared SpeedLabelFormatter
                // instance.
                SpeedLabelFormatter speedLabelFormatter = SpeedLabelFormatter.instance;
                BubbleSeekBar speedSeekBar = (BubbleSeekBar) findViewCache(R.id.speedSeekBar);
                speedSeekBar.setCustomSectionTextArray(speedLabelFormatter);
                EditVideoViewModel editVideoViewModel1 = this.editVideoViewModel;
                if (editVideoViewModel1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                    throw null;
                }
                float speed_bar_pos;
                // Only the first item of the current clip decides whether it is a photo and which
                // speed to read.
                MediaType mediaType = editVideoViewModel1.editVideoDataContainer.clipLists.get(editVideoViewModel1.currentClipIndex).get(0).source;
                if (mediaType == MediaType.PHOTO) {
                    // Photos play at 1x
                    speed_bar_pos = 3F;
                } else {
                    // Exact float comparison works here because these literals are the same float
                    // constants as in speedValues. For example, a speed of 1.5 gives position 4.
                    float speed2 = editVideoViewModel1.editVideoDataContainer.clipLists.get(editVideoViewModel1.currentClipIndex).get(0).mediaData.speed;
                    if(speed2 == 0.25f){
                        speed_bar_pos = 0f;
                    }else if(speed2==0.5f){
                        speed_bar_pos = 1f;
                    }else if(speed2==0.6666667f){
                        speed_bar_pos = 2f;
                    }else if(speed2==1F){
                        speed_bar_pos = 3f;
                    }else if(speed2==1.5f){
                        speed_bar_pos = 4f;
                    }else if(speed2==2f){
                        speed_bar_pos = 5f;
                    }else if(speed2==4f){
                        speed_bar_pos = 6f;
                    }else{
                        // Any speed not among the seven lands on position 2, which is
                        // speedValues[2] = 0.6666667.
                        speed_bar_pos = 2f;
                    }
                }
                BubbleSeekBar speedSeekBar2 = (BubbleSeekBar)findViewCache(R.id.speedSeekBar);
                speedSeekBar2.setProgress(speed_bar_pos);

                BubbleSeekBar speedSeekBar3 = (BubbleSeekBar)findViewCache(R.id.speedSeekBar);
                Intrinsics.checkNotNullExpressionValue(speedSeekBar3,"speedSeekBar");
                // Attaching the listener after setProgress means restoring the saved position
                // cannot trigger SpeedProgressListener.
                speedSeekBar3.setOnProgressChangedListener(new SpeedProgressListener(this));
                return;
            }
        }
        // Reached when there is no activity or no view model.
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache so Views from the destroyed view are not returned for a new one.
        if(viewCache!=null) viewCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final EditVideoViewModel getEditVideoViewModel() {
        EditVideoViewModel editVideoViewModel = this.editVideoViewModel;
        if (editVideoViewModel != null) {
            return editVideoViewModel;
        }
        // Always throws UninitializedPropertyAccessException. The throw null after it is
        // unreachable.
        Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
        throw null;
    }

    @Override
    public  View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        // The view is not kept here; onViewCreated stores it.
        return inflater.inflate(R.layout.layout_change_speed_tools, container, false);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Stored here because onActivityCreated looks up the header views through viewFragment.
        this.viewFragment = view;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception passes
        // through undeclared and unwrapped.
        throw (T) thrown;
    }
}
