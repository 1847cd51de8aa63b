/*
 * Fragment for trimming one video clip. onCreate takes the activity-scoped EditVideoViewModel, and
 * onCreateView reads the clip from the arguments. onViewCreated starts frame extraction on a
 * single-thread executor, wires the apply and cancel buttons, and sets up the trim timeline with
 * the whole clip selected. onActivityCreated then observes playback position and loop completion.
 * The selected range lives in startTime and endTime, which updateTimeTexts refreshes together with
 * the start, end and duration labels.
 */
package app.editor.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.TrimVideoTimeline;

import app.base.ViewUtils;
import app.data.MediaData;
import app.editor.model.MediaClip;
import app.media.FrameExtractor;
import app.media.TimeFormatter;
import app.slideshow.BitmapCallbackAdapter;
import app.slideshow.EditVideoViewModel;
import app.slideshow.render.SlideTimeline;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrimVideoFragment extends Fragment {
    /**
     * Pixel width available to the timeline: the screen width minus the thumb radius on both
     * sides. It is computed lazily because getResources needs an attached fragment; for example, a
     * 1080-pixel screen with a 24-pixel radius gives 1080 - 48 = 1032.
     */
    public final Lazy timelineWidth = LazyKt.lazy(new TimelineWidthProvider());

    /**
     * Clip being trimmed. It is set from the arguments in onCreateView, and onViewCreated throws
     * if it is still unset.
     */
    public MediaClip videoDataModel;
    public EditVideoViewModel editVideoViewModel;

    public View viewFragment;
    /**
     * startTime and endTime hold the selected range in milliseconds from the start of the clip, as
     * stored by updateTimeTexts.
     */
    public long startTime;
    public long endTime;
    /**
     * In onViewCreated, maxDuration takes the clip's mediaData.start and minDuration takes the
     * clip's start time in the slide timeline.
     */
    public long maxDuration;
    public long minDuration;

    /**
     * Lazy initializer for timelineWidth; it is an inner class so it can reach the fragment's
     * resources.
     */
    public final class TimelineWidthProvider extends Lambda<Integer> implements Function0<Integer> {
        @Override
        public Integer invoke() {
            Resources resources = TrimVideoFragment.this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            return resources.getDisplayMetrics().widthPixels - TrimVideoFragment.this.getResources().getDimensionPixelOffset(R.dimen.video_timeline_radius_thumb) * 2;
        }

        public TimelineWidthProvider() {
            super(0);
        }
    }

    /**
     * Each static accessor returns a field that must already be set, or throws Kotlin's
     * uninitialized-property exception instead of returning null, so callers get a non-null value
     * or fail at once.
     */
    public static final EditVideoViewModel getEditVideoViewModel(TrimVideoFragment fragment) {
        EditVideoViewModel viewModel = fragment.editVideoViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
        return viewModel;
    }

    public static final MediaClip getVideoDataModel(TrimVideoFragment fragment) {
        MediaClip clip = fragment.videoDataModel;
        if (clip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoDataModel");
            throw null;
        }
        return clip;
    }

    public static final View getViewFragment(TrimVideoFragment fragment) {
        View view = fragment.viewFragment;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        return view;
    }

    /**
     * Truncates the float positions to whole milliseconds, stores them as the range, and refreshes
     * the three labels; for example, 1500.7 and 9000.2 become 1500 and 9000, with a duration of
     * 7500. viewFragment must be set, so this works only after onViewCreated.
     */
    public final void updateTimeTexts(float startMs, float endMs) {
        startTime = (long) startMs;
        endTime = (long) endMs;
        View root = this.viewFragment;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
        }
        AppCompatTextView tvStart = root.findViewById(R.id.tv_video_start);
        Intrinsics.checkNotNullExpressionValue(tvStart, "tv_video_start");
        tvStart.setText(TimeFormatter.formatMillisDetailed(startTime));
        
        AppCompatTextView tvEnd = root.findViewById(R.id.tv_video_end);
        Intrinsics.checkNotNullExpressionValue(tvEnd, "tv_video_end");
        tvEnd.setText(TimeFormatter.formatMillisDetailed(endTime));
        
        AppCompatTextView tvDuration = root.findViewById(R.id.tv_video_duration);
        Intrinsics.checkNotNullExpressionValue(tvDuration, "tv_video_duration");
        tvDuration.setText(TimeFormatter.formatMillisDetailed(endTime - startTime));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (this.editVideoViewModel != null) {
            this.editVideoViewModel.positionData.observe(getViewLifecycleOwner(), new TrimProgressObserver<>(this));
            if (this.editVideoViewModel != null) {
                this.editVideoViewModel.loopCompleteData.observe(getViewLifecycleOwner(), new TrimStartObserver<>(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any failure, including a missing activity or view model, is rethrown unchecked so that
        // fragment creation fails.
        try {
            super.onCreate(savedInstanceState);
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                Intrinsics.checkNotNull(activity);
                // The ViewModelProvider is scoped to the activity, so this fragment shares one
                // EditVideoViewModel with the activity and its other fragments.
                EditVideoViewModel viewModel = new ViewModelProvider(activity).get(EditVideoViewModel.class);
                if (viewModel != null) {
                    this.editVideoViewModel = viewModel;
                    return;
                }
            }
            throw new Exception("Invalid Activity");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The clip arrives as a Parcelable under the "Media picked" key; without it,
        // videoDataModel stays unset and onViewCreated throws.
        Bundle bundle = getArguments();
        MediaClip mediaClip = null;
        if (bundle != null) {
            mediaClip = (MediaClip) bundle.getParcelable("Media picked");
        }
        if (mediaClip != null) {
            this.videoDataModel = mediaClip;
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.layout_trim_video_tools, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This is stored first because updateTimeTexts and the getViewFragment accessor read this
        // field.
        this.viewFragment = view;
        EditVideoViewModel viewModel = this.editVideoViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
        SlideTimeline slideTimeline = viewModel.editVideoDataContainer;
        EditVideoViewModel currentViewModel = this.editVideoViewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
            throw null;
        }
        // The start time of the current clip in the slide timeline, looked up by the view model's
        // currentClipIndex.
        this.minDuration = slideTimeline.getClipStartTime(currentViewModel.currentClipIndex);
        MediaClip mediaClip = this.videoDataModel;
        if (mediaClip != null) {
            if (this.editVideoViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
                throw null;
            }
            // BitmapReadyHandler is wrapped in a BitmapCallbackAdapter, which is passed to the
            // FrameExtractor as its callback.
            BitmapReadyHandler bitmapReadyHandler = new BitmapReadyHandler(this);
            Intrinsics.checkNotNullParameter(mediaClip, "videoDataModel");
            Intrinsics.checkNotNullParameter(bitmapReadyHandler, "callBack");
            String path = mediaClip.title;
            MediaData mediaData = mediaClip.mediaData;
            long start = mediaData.start;
            long end = mediaData.end;
            BitmapCallbackAdapter callbackAdapter = new BitmapCallbackAdapter(bitmapReadyHandler);
            Intrinsics.checkNotNullParameter(callbackAdapter, "callback");
            // A new single-thread executor runs the extraction off the main thread, and the same
            // executor is also handed to the FrameExtractor.
            ExecutorService service = Executors.newSingleThreadExecutor();
            service.execute(new FrameExtractor(path, end, start, 10, callbackAdapter, service));
            View root = this.viewFragment;
            if (root != null) {
                TextView titleView = (TextView) root.findViewById(R.id.titleHeader);
                Intrinsics.checkNotNullExpressionValue(titleView, "viewFragment.titleHeader");
                titleView.setText(getString(R.string.trim));
                root = this.viewFragment;
                if (root != null) {
                    AppCompatImageView applyButton = (AppCompatImageView) root.findViewById(R.id.btnApply);
                    Intrinsics.checkNotNullExpressionValue(applyButton, "viewFragment.btnApply");
                    // Both buttons use TrimClickListener and are told apart by its first argument:
                    // 0 here and 1 for cancel.
                    ViewUtils.setOnClick(applyButton, new TrimClickListener(0, this));
                    root = this.viewFragment;
                    if (root != null) {
                        AppCompatImageView cancelButton = (AppCompatImageView) root.findViewById(R.id.btnCancel);
                        Intrinsics.checkNotNullExpressionValue(cancelButton, "viewFragment.btnCancel");
                        ViewUtils.setOnClick(cancelButton, new TrimClickListener(1, this));

                        MediaClip clip = this.videoDataModel;
                        if (clip == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoDataModel");
                            throw null;
                        }
                        this.maxDuration = clip.mediaData.start;
                        // The initial selection covers the whole clip; for example, a 12000 ms
                        // clip shows a start of 0, an end of 12000 and a duration of 12000.
                        this.startTime = 0L;
                        long duration = this.endTime = clip.getDuration();
                        updateTimeTexts(this.startTime, duration);

                        View timelineRoot = this.viewFragment;
                        if (timelineRoot == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                            throw null;
                        }
                        TrimVideoTimeline trimTimeline = timelineRoot.findViewById(R.id.trimVideoTimeline);
                        // If the layout has no trim timeline, the range stays at the full clip and
                        // no change listener is set.
                        if (trimTimeline != null) {
                            trimTimeline.setCurrentMinValue(0.0f);
                            MediaClip maxClip = this.videoDataModel;
                            if (maxClip == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("videoDataModel");
                                throw null;
                            }
                            trimTimeline.setMaxValue(maxClip.getDuration());
                            trimTimeline.setGap(3000.0f);
                            trimTimeline.setType(0);
                            MediaClip currentMaxClip = this.videoDataModel;
                            if (currentMaxClip == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("videoDataModel");
                                throw null;
                            }
                            // Both thumbs start at the ends of the clip, matching startTime and
                            // endTime above, and selectedThumb is reset to 0 before redrawing.
                            trimTimeline.setCurrentMaxValue(currentMaxClip.getDuration());
                            trimTimeline.selectedThumb = 0.0f;
                            trimTimeline.invalidate();
                            // The listener is set last, so it receives no callbacks while the
                            // range and thumbs are being initialised.
                            trimTimeline.setOnValueChangeListener(new TrimTimelineListener(trimTimeline, this));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("videoDataModel");
            throw null;
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
