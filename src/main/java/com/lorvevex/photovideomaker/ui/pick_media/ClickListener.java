/*
 * Handles two kinds of click on the pick-media screen, chosen by the mode given at construction.
 * Mode 0 opens or closes the folder drop-down, and mode 1 grows or shrinks the picked-media area.
 * Both cast the owner to PickPhotoVideoActivity and read and write its public state directly:
 * isFolderExpanded, lastPagerPosition, the folder adapter, the folder lists and currentFolderId.
 * The folder adapter is reloaded only when the pager tab has changed since the list was last
 * opened; otherwise only its selected folder is refreshed.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvevex.photovideomaker.R;

import app.base.ViewUtils;
import app.ui.adapter.AlbumAdapter;
import app.media.model.MediaType;

public final class ClickListener implements View.OnClickListener {
	/**
	 * 0 selects the folder-list toggle and 1 the picked-area resize; onClick handles only these
	 * two values.
	 */
	public final int mode;
	/**
	 * Cast to PickPhotoVideoActivity in both modes, so it must be that activity.
	 */
	public final Object owner;

	@Override
	public final void onClick(View view) {
		int i = mode;
		if (i != 0) {
			if (i != 1) {
				throw null;
			}
			// Expand or collapse the picked media area
			PickPhotoVideoActivity activity = (PickPhotoVideoActivity) owner;
			// The flag says which of the two heights the area has now, so each click applies the
			// opposite change and two clicks cancel out.
			boolean expanded = activity.isFolderExpanded;
			if (expanded) {
				if (expanded) {
					AppCompatImageView expandButton = (AppCompatImageView) activity.findCachedView(R.id.expandViewButton);
					// A rotation of 0 shows the collapsed state and 180 the expanded state.
					expandButton.setRotation(0.0F);
					Resources resources = activity.getResources();
					// Integer arithmetic runs before the float conversion, so two thirds is
					// truncated; e.g. 2400 px gives 1600.
					float maxHeight = resources.getDisplayMetrics().heightPixels * 2 / 3;
					Resources resources1 = activity.getResources();
					// The change is two thirds of the screen minus 220 dp. E.g. 1600 - 220 * 2.75
					// = 995 px. On a short screen where 220 dp is more than two thirds, delta is
					// negative.
					float delta = maxHeight - 220 * resources1.getDisplayMetrics().density;
					ViewGroup pickedArea = (ConstraintLayout) activity.findCachedView(R.id.imagePickedArea);
					// Subtracting the same delta that expanding added restores the previous
					// height, provided the display metrics did not change in between.
					pickedArea.getLayoutParams().height -= (int) delta;
					((ConstraintLayout) activity.findCachedView(R.id.imagePickedArea)).requestLayout();
					activity.isFolderExpanded = false;
				}
			} else if (!expanded) {
				AppCompatImageView expandButton = (AppCompatImageView) activity.findCachedView(R.id.expandViewButton);
				expandButton.setRotation(180.0F);
				Resources resources = activity.getResources();
				float maxHeight = resources.getDisplayMetrics().heightPixels * 2 / 3;
				Resources resources1 = activity.getResources();
				float delta = maxHeight - 220 * resources1.getDisplayMetrics().density;
				ViewGroup pickedArea = (ConstraintLayout) activity.findCachedView(R.id.imagePickedArea);
				// Adds the delta to whatever height the area has now.
				pickedArea.getLayoutParams().height += (int) delta;
				((ConstraintLayout) activity.findCachedView(R.id.imagePickedArea)).requestLayout();
				activity.isFolderExpanded = true;
			}
			return;
		}

		// Mode 0 shows the folder list if it is hidden, and hides it otherwise.
		PickPhotoVideoActivity o = (PickPhotoVideoActivity) owner;
		if (((RecyclerView) o.findCachedView(R.id.recyclerViewFolder)).getVisibility() != View.VISIBLE) {
			// lastPagerPosition starts at -1, so the first opening always fills the adapter.
			if (o.lastPagerPosition != ((ViewPager2) o.findCachedView(R.id.viewPager)).getCurrentItem()) {
				o.lastPagerPosition = ((ViewPager2) o.findCachedView(R.id.viewPager)).getCurrentItem();

				AlbumAdapter folderAdapter;
				// Page 0 is the video tab, matching the tab titles set in the activity.
				if (((ViewPager2) o.findCachedView(R.id.viewPager)).getCurrentItem() == 0) {
					folderAdapter = o.mMediaFolderAdapter;
					folderAdapter.setItems(o.listFolderVideo);
					folderAdapter = o.mMediaFolderAdapter;
					folderAdapter.setMediaType(MediaType.VIDEO);
				} else {
					folderAdapter = o.mMediaFolderAdapter;
					folderAdapter.setItems(o.listFolderPhoto);
					folderAdapter = o.mMediaFolderAdapter;
					folderAdapter.setMediaType(MediaType.PHOTO);
				}

				RecyclerView folderList = (RecyclerView) o.findCachedView(R.id.recyclerViewFolder);

				AlbumAdapter adapter = o.mMediaFolderAdapter;

				folderList.setAdapter(adapter);
				folderList = (RecyclerView) o.findCachedView(R.id.recyclerViewFolder);

				// One span with orientation 1 (vertical), not reversed, gives a single-column
				// list.
				folderList.setLayoutManager(new GridLayoutManager(o, 1, 1, false));
				RecyclerView.Adapter changedAdapter = o.mMediaFolderAdapter;
				changedAdapter.notifyDataSetChanged();
			}

			AlbumAdapter selectedAdapter = o.mMediaFolderAdapter;
			// The selection is reset on every opening, so the highlight follows currentFolderId
			// even when the list was not rebuilt.
			selectedAdapter.selectedPath = o.currentFolderId;
			selectedAdapter.notifyDataSetChanged();
			RecyclerView shownList = (RecyclerView) o.findCachedView(R.id.recyclerViewFolder);

			// Show the list before updateFolderArrow, which picks the arrow rotation from the
			// list's visibility.
			ViewUtils.show(shownList);

			((PickPhotoVideoActivity) owner).updateFolderArrow();
		} else {
			RecyclerView hiddenList = (RecyclerView) o.findCachedView(R.id.recyclerViewFolder);

			ViewUtils.hide(hiddenList);

			o.updateFolderArrow();
		}
	}

	public ClickListener(int mode, Object owner) {
		this.mode = mode;
		this.owner = owner;
	}
}
