/*
 * Follows trim playback progress. Each posted position is turned into an offset on the trim
 * timeline, and the timeline's cursor is moved and redrawn. Once the cursor reaches the timeline's
 * maximum, playback is paused and sent back to the trim start. The speed comes from the first
 * entry of the current clip list in the shared edit-video model.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.TrimVideoTimeline;

import app.editor.model.MediaClip;

public final class TrimProgressObserver<T> implements Observer {
	public TrimProgressObserver(TrimVideoFragment editor) {
		this.editor = editor;
	}

	@Override
	public void onChanged(Object o) {
		Integer progress = (Integer) o;
		MediaClip clip = (MediaClip) TrimVideoFragment.getEditVideoViewModel(editor).
				editVideoDataContainer.
				clipLists.
				get(TrimVideoFragment.getEditVideoViewModel(editor).
						currentClipIndex).
				get(0);
		// Example: progress 5000, minDuration 2000 and speed 1.5 give (5000 - 2000) * 1.5 = 4500.
		float deltaProgress = (float) ((long) progress.intValue() - editor.minDuration) *
				clip.mediaData.speed;
		TrimVideoTimeline timeline =
				(TrimVideoTimeline) TrimVideoFragment.getViewFragment(editor).findViewById(R.id.trimVideoTimeline);
		timeline.currentProgress = deltaProgress;
		timeline.invalidate();
		if (deltaProgress >= ((TrimVideoTimeline) TrimVideoFragment.getViewFragment(editor).findViewById(R.id.trimVideoTimeline)).getMaxProgress()) {
			TrimVideoFragment.getEditVideoViewModel(editor).pausePlayback();
			TrimVideoFragment.getEditVideoViewModel(editor).seekTo((int) editor.minDuration + (int) ((TrimVideoTimeline) TrimVideoFragment.getViewFragment(editor).findViewById(R.id.trimVideoTimeline)).getMinProgress());
		}
	}

	public final TrimVideoFragment editor;
}
