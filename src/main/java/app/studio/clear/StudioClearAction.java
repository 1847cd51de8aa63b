/*
 * Deletes the files of every checked studio item. It then returns the view model to preview mode
 * and starts StudioDataLoader in the view model's scope to rebuild the list from what remains.
 */
package app.studio.clear;

import com.lorvevex.photovideomaker.ui.studio.MyStudioActivity;

import app.base.ViewUtils;
import app.editor.model.StudioDataModel;
import app.slideshow.StickerListViewModel;
import app.slideshow.StudioDataLoader;

import java.io.File;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StudioClearAction extends Lambda<Unit> implements Function0<Unit> {
    public final StudioClearHandler owner;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        StickerListViewModel viewModel = MyStudioActivity.getViewModel(this.owner.activity);
        // Delete the files of all checked items
        for (StudioDataModel it : viewModel.allItems) {
            File file = new File(it.filePath);
            // Unchecked items and files already gone are skipped. The result of delete is not
            // checked.
            if (it.checked && file.exists()) {
                file.delete();
            }
        }
        viewModel.enterPreviewMode();
        // The reload starts only after every deletion, and it is tied to the view model's scope,
        // so clearing the view model cancels it.
        ViewUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new StudioDataLoader(viewModel), 3, null);
        return Unit.INSTANCE;
    }

    public StudioClearAction(StudioClearHandler owner) {
        super(0);
        this.owner = owner;
    }
}
