/*
 * Builds the slideshow state for the sample project carried in the activity's intent, then seeks
 * to the start and begins playback. invokeSuspend reads the project, pads the image list to match
 * the transition count, and fills the view model's slide container with images and timing lists.
 * It then decodes effect and split triples and creates one transition per slot. It picks the
 * filter, and falls back to default timings and random transitions when the sample has no delays.
 * Two steps launch work in the view model's scope on the main dispatcher. It finishes by starting
 * the project's audio, resetting position and duration, and hiding the progress dialog.
 */
package app.slideshow.listener;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import app.slideshow.InitSampleVideoLambda;
import app.slideshow.InitSampleVideoTask;
import app.slideshow.SlideShowViewModel;
import app.ui.adapter.EffectType;
import app.ui.adapter.SplitType;
import app.base.ViewUtils;
import app.data.DataSample;
import app.data.FilterData;
import app.data.ItemSample;
import app.media.FilterType;
import app.editor.model.EffectData;
import app.editor.model.FilterItem2;
import app.editor.model.SplitData;
import app.editor.model.TransitionItem;
import app.ui.pager.IoCoroutine;
import app.slideshow.render.frame.SlideDataContainer;
import app.transition.model.TransitionFactory;
import app.transition.model.Transition;

import java.util.ArrayList;

import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

@DebugMetadata(c = "com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity$onInitSlide$1", f = "ImageSlideShowActivity.kt", l = {}, m = "invokeSuspend")
public final class InitSlideCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

    public final ImageSlideShowActivity activity;

    public InitSlideCoroutine(ImageSlideShowActivity activity, Continuation continuation) {
        super(1, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        InitSlideCoroutine coroutine = new InitSlideCoroutine(activity, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // init project data
        activity.project = activity.getIntent().getParcelableExtra("sampleVideoData");
        // finish() does not stop this method, so it returns here when there is no project.
        if (activity.project == null) {
            activity.finish();
            return Unit.INSTANCE;
        }
        // The view model must have been assigned before this runs; otherwise an
        // uninitialised-property exception is thrown and nothing below executes.
        SlideShowViewModel viewModel = activity.slideShowViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slideShowViewModel");
            throw null;
        }
        // This is the activity's own list, and the padding loop below grows it in place.
        ArrayList mImageList = activity.imagePaths;
        ItemSample itemSample = activity.project;
        Intrinsics.checkNotNull(itemSample);
        FilterType filterType = FilterType.DEFAULT;
        Intrinsics.checkNotNullParameter(mImageList, "mImageList");
        Intrinsics.checkNotNullParameter(itemSample, "itemSample");
        Intrinsics.checkNotNullParameter(activity, "context");
        DataSample data = itemSample.dataSample;
        int transitionSize = data.transitionTypeList.size();
        int imageSize = mImageList.size();
        // repeat the chosen images in order until there is one per transition
        int index = 0;
        // Repeats images in order until there is one per transition. With 3 images and 7
        // transitions, images 0, 1, 2 and 0 are appended, giving 7 entries, and index wraps to 0
        // each time it reaches the original count of 3. If there are already at least as many
        // images as transitions, nothing is added. When transitions exist, at least one image is
        // needed, because get(0) is read first.
        while (mImageList.size() < transitionSize) {
            mImageList.add(mImageList.get(index));
            index++;
            if (index == imageSize) {
                index = 0;
            }
        }
        // The container is built from the padded list, and the current filter is applied before
        // the timing lists are assigned.
        viewModel.slideDataContainer = new SlideDataContainer(mImageList);
        viewModel.slideDataContainer.applyFilter(viewModel.currentItem);
        ArrayList<Integer> delayTimeList = data.delayTimeList;
        Intrinsics.checkNotNullParameter(delayTimeList, "<set-?>");
        viewModel.slideDataContainer.delayTimeList = delayTimeList;
        ArrayList<Integer> transitionTimeList = data.transitionTimeList;
        Intrinsics.checkNotNullParameter(transitionTimeList, "<set-?>");
        viewModel.slideDataContainer.transitionTimeList = transitionTimeList;
        // Called after both timing lists are assigned, so it works from the sample's delays and
        // transition times.
        viewModel.slideDataContainer.rebuildTimeline();
        // init effect
        ArrayList<Integer> tempList = data.listEffect;
        String[] listEffectColor = activity.getResources().getStringArray(R.array.color_effect);
        Intrinsics.checkNotNullExpressionValue(listEffectColor, "context.resources.getStr\u2026ray(R.array.color_effect)");
        // listEffect is a flat list of triples: start time, end time, type index. Each pass builds
        // one EffectData and removes the three entries it used, so the sample's list is consumed
        // until fewer than three remain. For example, [0, 1500, 2, 3000, 4000, 1] gives two
        // effects, with types 2 and 1. The type index picks both the EffectType constant and the
        // colour string at that position, so the enum and the colour array must line up.
        while (tempList.size() >= 3) {
            long mStartTimeEffect = tempList.get(0);
            int mEndTimeEffect = tempList.get(1);
            Object obj2 = tempList.get(2);
            Intrinsics.checkNotNullExpressionValue(obj2, "tempList[2]");
            int typeEffectIndex = ((Number) obj2).intValue();
            EffectType effectType = EffectType.values()[typeEffectIndex];
            String colorText = listEffectColor[typeEffectIndex];
            Intrinsics.checkNotNullExpressionValue(colorText, "colorEffectList[typeEffectIndex]");
            viewModel.addEffect(new EffectData(mStartTimeEffect, mEndTimeEffect, effectType, colorText));
            for (int i2 = 0; i2 <= 2; i2++) {
                tempList.remove(0);
            }
        }
        // run on the main thread
        InitSampleVideoLambda onRun = new InitSampleVideoLambda(viewModel, null);
        Intrinsics.checkNotNullParameter(viewModel, "$this$runOnMain");
        Intrinsics.checkNotNullParameter(onRun, "onRun");
        // Launched only after every effect has been added to the view model.
        ViewUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), MainDispatcherLoader.dispatcher, null, new IoCoroutine(onRun, null), 2, null);
        // init split
        tempList = data.listSplit;
        String[] listSplitColor = activity.getResources().getStringArray(R.array.color_split);
        Intrinsics.checkNotNullExpressionValue(listSplitColor, "context.resources.getStr\u2026rray(R.array.color_split)");
        // Splits use the same triple layout and the same consumption as effects, but with
        // SplitType and the split colour array.
        while (tempList.size() >= 3) {
            long mStartTimeSplit = tempList.get(0);
            int mEndTimeSplit = tempList.get(1);
            Object obj3 = tempList.get(2);
            Intrinsics.checkNotNullExpressionValue(obj3, "tempList[2]");
            int typeSplitIndex = ((Number) obj3).intValue();
            SplitType splitType = SplitType.values()[typeSplitIndex];
            String colorText = listSplitColor[typeSplitIndex];
            Intrinsics.checkNotNullExpressionValue(colorText, "colorSplitList[typeSplitIndex]");
            viewModel.addSplitData(new SplitData(mStartTimeSplit, mEndTimeSplit, splitType, colorText));
            for (int i2 = 0; i2 <= 2; i2++) {
                tempList.remove(0);
            }
        }
        InitSampleVideoTask onRunFast = new InitSampleVideoTask(viewModel, null);
        Intrinsics.checkNotNullParameter(viewModel, "$this$runOnMain");
        Intrinsics.checkNotNullParameter(onRunFast, "onRun");
        // Launched only after every split has been added.
        ViewUtils.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), MainDispatcherLoader.dispatcher, null, new IoCoroutine(onRunFast, null), 2, null);
        // init transition
        for (int i3 = 0; i3 < transitionSize; i3++) {
            TransitionFactory.TransitionType mTransitionType;
            tempList = data.transitionTypeList;
            if (i3 == transitionSize - 1) {
                mTransitionType = TransitionFactory.TransitionType.values()[0];
            } else {
                mTransitionType = TransitionFactory.TransitionType.values()[tempList.get(i3)];
            }
            Transition mTransition = TransitionFactory.createTransition(mTransitionType);
            viewModel.transitionList.add(new TransitionItem(mTransition, false, 2));
        }
        // init filter
        FilterType filterType2 = FilterType.values()[data.filterType];
        String name = filterType2.name();
        FilterData filterData = new FilterData(filterType2, name);
        FilterItem2 filterItem;
        if (filterData.type == filterType) {
            filterItem = new FilterItem2(new FilterData(filterType, "DEFAULT"), 0f);
        } else {
            filterItem = new FilterItem2(filterData, data.filterValue);
        }
        viewModel.setFilterItem(filterItem);

        // Fallback when the sample gave no delays: each image gets a delay of 2000 and a
        // transition time of 1000, and the timeline is rebuilt. One random transition per image is
        // then appended after any transitions created above.
        if (viewModel.slideDataContainer.delayTimeList.isEmpty()) {
            Intrinsics.checkNotNullParameter(mImageList, "mImageList");
            imageSize = mImageList.size();
            int i = 0;
            while (i < imageSize) {
                viewModel.slideDataContainer.delayTimeList.add(Integer.valueOf(2000));
                i++;
            }
            for (int i2 = 0; i2 < imageSize; i2++) {
                viewModel.slideDataContainer.transitionTimeList.add(Integer.valueOf(1000));
            }
            viewModel.slideDataContainer.rebuildTimeline();
            TransitionFactory.TransitionType.values();
            for (int i3 = 0; i3 < imageSize; i3++) {
                // The last image gets type 0; every other image gets a random index from 1 to 56,
                // because until(1, 57) excludes 57. For 4 images, slots 0 to 2 are random and slot
                // 3 is type 0.
                int selectedIndex = i3 == imageSize - 1 ? 0 : RangesKt.random(RangesKt.until(1, 57), Random.Default);
                Transition transition = TransitionFactory.createTransition(TransitionFactory.TransitionType.values()[selectedIndex]);
                viewModel.transitionList.add(new TransitionItem(transition, false, 2));
            }
        }
        // The audio is chosen by the project's item id, converted to a string.
        activity.getAudioController().playById(String.valueOf(activity.project.itemId));
        ImageSlideShowActivity.getViewModel(activity).onPositionChanged(0);
        // The maximum duration comes from the timeline built above, so it includes any fallback
        // timings.
        activity.setMaxDuration2(ImageSlideShowActivity.getViewModel(activity).getSlideDataContainer().getTotalDuration());
        activity.dismissProgressDialog();
        // Passed to seekTo as its callback. Playback starts only if the activity is still in the
        // foreground when the callback runs, so a backgrounded activity stays paused.
        final class PlaybackStarter extends Lambda<Unit> implements Function0<Unit> {
            PlaybackStarter() {
                super(0);
            }

            @Override
            public Unit invoke() {
                if (activity.isForeground) {
                    ImageSlideShowActivity.getViewModel(activity).startPlayback();
                }
                return Unit.INSTANCE;
            }
        }
        ImageSlideShowActivity.getViewModel(activity).seekTo(0, new PlaybackStarter());

        return Unit.INSTANCE;
    }
}
