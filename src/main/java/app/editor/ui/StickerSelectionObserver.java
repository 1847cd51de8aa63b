/*
 * Reacts to a newly selected sticker id while TextFragment is resumed. It highlights the sticker
 * in the sticker adapter, scrolls the selected-sticker list to its index and binds the sticker's
 * times from the view model.
 */
package app.editor.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;

public final class StickerSelectionObserver<T> implements Observer {
    public final TextFragment stickerFragment;

    @Override
    public void onChanged(Object value) {
        Integer selection = (Integer) value;
        // Values delivered while the fragment's resumed flag is false change nothing here.
        if (this.stickerFragment.resumed) {
            TextFragment.getStickerAdapter(this.stickerFragment).selectSticker(selection);
            RecyclerView recyclerView = this.stickerFragment.getViewFragment().findViewById(R.id.stickerSelectedRecyclerView);

            // The position is read from the same adapter after selectSticker and is where the list
            // scrolls.
            int position = TextFragment.getStickerAdapter(this.stickerFragment).indexOfSticker(selection);
            recyclerView.smoothScrollToPosition(position);

            app.editor.ui.TextFragment fragment = this.stickerFragment;
            app.editor.ui.TextFragment.bindStickerTimes(fragment, fragment.getEditVideoViewModel().findStickerById(selection));
        }
    }

    public StickerSelectionObserver(TextFragment stickerFragment) {
        this.stickerFragment = stickerFragment;
    }
}
