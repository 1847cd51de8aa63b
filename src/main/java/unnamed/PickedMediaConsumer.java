/*
 * Observer that handles a media clip picked in PickPhotoActivity, using the clip's title as its
 * file path. An empty title goes to handleEmptyPath on both kinds. Kind 0 appends the clip to the
 * picked strip and shows it, and kind 1 either opens the image editor or returns the path to the
 * caller, depending on the activity's openEditor flag.
 */
package unnamed;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewUtils;
import app.editor.model.MediaClip;
import app.ui.adapter.MediaThumbAdapter;
import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_image.EditImageActivity;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PickedMediaConsumer<T> implements androidx.lifecycle.Observer {
	public PickedMediaConsumer(int kind, Object o1) {
		this.kind = kind;
		this.activity = o1;
	}
	
	@Override
	public final void onChanged(Object t) {

		switch (kind) {

			case 0: {
				MediaClip it = (MediaClip) t;
				// An empty title means there is no usable path, so the clip is not added.
				if (it.title.length() == 0) {
					PickPhotoActivity.handleEmptyPath((PickPhotoActivity) activity);
				} else {
					MediaThumbAdapter k0 = ((PickPhotoActivity) activity).mediaPickedAdapter;

					Intrinsics.checkNotNullExpressionValue(it, "it");
					// Added before scrolling, so getItemCount() - 1 below points at the new clip;
					// with three clips already present it scrolls to index 3.
					k0.items.add(it);
					k0.notifyDataSetChanged();

					ConstraintLayout imagePickedArea = (ConstraintLayout) ((PickPhotoActivity) activity).findCachedView(R.id.imagePickedArea);
					Intrinsics.checkNotNullExpressionValue(imagePickedArea, "imagePickedArea");
					ViewUtils.show(imagePickedArea);
					((RecyclerView) ((PickPhotoActivity) activity).findCachedView(R.id.mediaPickedListView)).smoothScrollToPosition((((PickPhotoActivity) activity).mediaPickedAdapter.getItemCount() - 1));

					((PickPhotoActivity) activity).updatePickedState();
				}
				return;
			}

			case 1: {
				MediaClip it = (MediaClip) t;
				if (it.title.length() == 0) {
					PickPhotoActivity.handleEmptyPath((PickPhotoActivity) activity);
				} else {
					PickPhotoActivity pickPhotoActivity = (PickPhotoActivity) activity;
					// When openEditor is true the activity stays open and the editor is started on
					// top of it; otherwise the path is returned to the caller.
					if (pickPhotoActivity.openEditor) {

						String pathFile = it.title;
						Intrinsics.checkNotNullParameter(pickPhotoActivity, "activity");
						Intrinsics.checkNotNullParameter(pathFile, "pathFile");
						Intent intent = new Intent(pickPhotoActivity, EditImageActivity.class);
						// The editor reads the path under this extra key, which matches the key
						// used in the result branch.
						intent.putExtra("key_path_image", pathFile);
						pickPhotoActivity.startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("key_path_image", it.title);
						((PickPhotoActivity) activity).setResult(-1, intent);
						((PickPhotoActivity) activity).finish();
					}

				}
				return;
			}

			default:
				throw null;
		}

	}

	public final Object activity;
	public final int kind;
}
