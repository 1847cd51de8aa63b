/*
 * Timer task that moves slideshow playback forward by 40 ms on each run while the view model is
 * playing, and reports each new position through onPositionChanged. When the next position reaches
 * the container's duration, it ends any active effect or split and sets the container's split type
 * from the split list. It then stops playing, posts pauseEvent, rewinds the container to its first
 * slide and cancels itself.
 */
package app.slideshow;

import app.editor.model.SplitData;
import app.slideshow.render.frame.ImageTransitionData;
import app.slideshow.render.frame.SlideDataContainer;
import app.ui.adapter.SplitType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackTimerTask extends TimerTask {
    public final SlideShowViewModel viewModel;

    public PlaybackTimerTask(SlideShowViewModel slideShowViewModel) {
        super();
        this.viewModel = slideShowViewModel;
    }

    @Override
    public void run() {
        // When the model is not playing, the run does nothing and the position stays where it is.
        if (this.viewModel.playing) {
            // Example: at 1960 with a duration of 2000 the next position is 2000, which ends
            // playback instead of reporting 2000.
            int currentPosition = this.viewModel.currentPosition + (int) 40L;
            if (currentPosition >= this.viewModel.getSlideDataContainer().getDuration()) {
                // At most one is ended, and an active effect wins over an active split.
                if (this.viewModel.effectActive) {
                    this.viewModel.endEffect();
                } else if (this.viewModel.splitActive) {
                    this.viewModel.endSplit();
                }
                ArrayList<SplitData> arrayList = this.viewModel.splitListData.getValue();
                if (arrayList != null) {
                    Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                    if (!arrayList.isEmpty()) {
                        Intrinsics.checkNotNullParameter(arrayList, "splitList");
                        // Use the split covering position 0, or the default type if none does.
                        SplitType splitType = SplitType.DEFAULT;
                        Iterator<SplitData> it = arrayList.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                SplitData itemSplit = it.next();
                                // A split covers position 0 when it starts at or before 0 and ends
                                // at or after 0; the first such split in list order is used.
                                if (itemSplit.startTime <= 0L) {
                                    if (itemSplit.endTime >= 0L) {
                                        splitType = itemSplit.type;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        this.viewModel.getSlideDataContainer().setSplitType(splitType);
                    }
                }
                this.viewModel.playing = false;
                this.viewModel.pauseEvent.postValue(Boolean.TRUE);
                // Rewind the container to the first slide.
                SlideDataContainer slideDataContainer = this.viewModel.getSlideDataContainer();
                // get(0) throws when the list is empty, so the container must hold at least one
                // slide by this point.
                Object obj = slideDataContainer.imageSlideDataList.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "mImageSlideDataList[0]");
                ImageTransitionData slideData = (ImageTransitionData) obj;
                // Both frames of the first slide are loaded again, so the next playback starts
                // from its first transition.
                slideDataContainer.fromFrame = slideDataContainer.loadFrame(slideData.fromImagePath);
                slideDataContainer.toFrame = slideDataContainer.loadFrame(slideData.toImagePath);
                slideDataContainer.duration = slideData.duration;
                slideDataContainer.currentIndex = 0;
                // cancel stops only this task; the Timer keeps running, so playing again needs a
                // new task to be scheduled.
                cancel();
                return;
            }
            this.viewModel.onPositionChanged(currentPosition);
        }
    }
}
