/*
 * Ignores the posted value and seeks playback to the trim start: the fragment's minDuration plus
 * the timeline's minimum progress, each cut to an int before adding.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.TrimVideoTimeline;

public final class TrimStartObserver<T> implements Observer {
	public TrimStartObserver(TrimVideoFragment owner1) {
		this.owner = owner1;
	}

	@Override
	public void onChanged(Object it) {
		TrimVideoFragment.getEditVideoViewModel(owner).seekTo((int) owner.minDuration + (int) ((TrimVideoTimeline) TrimVideoFragment.getViewFragment(owner).findViewById(R.id.trimVideoTimeline)).getMinProgress());
	}

	public final TrimVideoFragment owner;
}
