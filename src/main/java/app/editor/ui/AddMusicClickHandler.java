/*
 * Handles a click on the add-music control of the music tool. It adds up the durations of the
 * songs already in the shared edit-video view model and compares that sum with the video's total
 * duration. If the songs already cover the video it shows a short toast; otherwise it asks the
 * owning fragment to open the music picker with -1.
 */
package app.editor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;

import app.slideshow.EditVideoViewModel;
import app.editor.model.Song;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddMusicClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
	public final View view;
	public final MusicToolFragment owner;

	@Override
	public Unit invoke(View it) {
		EditVideoViewModel viewModel = this.owner.editVideoViewModel;
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("editVideoViewModel");
		}

		long totalDuration = 0L;
		for (Song musicItem : viewModel.songs) {
			totalDuration += musicItem.duration;
		}
		// A tie counts as full: songs of 3000 and 4000 against a total of 7000 give 7000 >= 7000,
		// so the toast is shown.
		boolean full = (float) totalDuration >= viewModel.editVideoDataContainer.totalDuration;
		if (full) {
			ImageView imgAddMusic = (AppCompatImageView) this.view.findViewById(R.id.imgAddMusic);
			Toast.makeText(imgAddMusic.getContext(), this.owner.getString(R.string.full_music), Toast.LENGTH_SHORT).show();
		} else {
			this.owner.openMusicPicker(-1);
		}

		return Unit.INSTANCE;
	}

	public AddMusicClickHandler(View view, MusicToolFragment owner) {
		super(1);
		this.view = view;
		this.owner = owner;
	}
}
