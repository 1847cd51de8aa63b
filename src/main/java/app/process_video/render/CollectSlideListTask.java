/*
 * Picks out the transitions for the slide group at the activity's slideIndex, treating
 * transitionList as one flat list with one entry per clip, laid out group after group.
 */
package app.process_video.render;

import com.lorvevex.photovideomaker.ui.process_video.ProcessVideoActivity;

import java.util.ArrayList;

import app.editor.model.TransitionItem;

public final class CollectSlideListTask extends kotlin.jvm.internal.Lambda<ArrayList<TransitionItem>> implements kotlin.jvm.functions.Function0<ArrayList<TransitionItem>> {
    public final ProcessVideoActivity activity;

    public CollectSlideListTask(ProcessVideoActivity activity2) {
        super(0);
        this.activity = activity2;
    }

    // Returns the transitions that belong to the current slide group.
    @Override
    public final ArrayList<TransitionItem> invoke() {
        ArrayList<TransitionItem> transitionSublist = new ArrayList<>();
        int offset = 0;
        // The offset is the clip count of all earlier groups: with group sizes 3, 2 and 4 and
        // slideIndex 2 it is 5, so entries 5 to 8 are taken.
        for (int k = 0; k < this.activity.slideIndex; k = k + 1) {
            offset += this.activity.slideList.get(k).size();
        }
        ProcessVideoActivity temp = this.activity;
        // subList is only a view, so its items are copied into a new list; a transitionList
        // shorter than offset plus the group size throws IndexOutOfBoundsException.
        transitionSublist.addAll(temp.transitionList.subList(offset, temp.slideList.get(temp.slideIndex).size() + offset));
        return transitionSublist;
    }
}
