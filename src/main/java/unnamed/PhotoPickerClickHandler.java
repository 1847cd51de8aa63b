/*
 * Binds the image background buttons to ImageBackgroundFragment, with the mode chosen at
 * construction deciding the action. Reset edits the fragment's views and view model directly, and
 * photo picking starts another activity for a result. The blur buttons delegate to the fragment's
 * static selectBorderBlur, while apply and cancel only post TRUE to view model events. Every mode
 * first rejects a null click view, and a mode outside 0 to 8 throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.pick_media.PickPhotoActivity;

import app.slideshow.EditImageViewModel;

import app.base.ViewUtils;

import app.editor.ui.ImageBackgroundFragment;
import app.video.settings.BackgroundSettings;
import app.video.types.BackgroundType;

import java.util.Objects;

/**
 * Image background buttons. Mode 0 resets to the default, 1 picks a photo, 2 to 6 select blur
 * levels 1 to 5, 7 applies and 8 cancels.
 */
public final class PhotoPickerClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final int mode;
    public final Object fragment;
    public PhotoPickerClickHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
    	switch (this.mode) {
    	case 0:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            ((ImageBackgroundFragment) this.fragment).colorAdapter.clearSelection();
            ImageBackgroundFragment imageBackgroundFragment0 = (ImageBackgroundFragment) this.fragment;
            imageBackgroundFragment0.hideBorders();
            View view2 = imageBackgroundFragment0.getViewFragment();
            if (view2 != null) {
                View findViewById = view2.findViewById(R.id.borderBlur3);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "viewFragment.borderBlur3");
                ViewUtils.show(findViewById);
                BackgroundSettings w = ImageBackgroundFragment.getViewModel((ImageBackgroundFragment) this.fragment).backgroundSettings;
                // The bitmap is nulled on the current settings before loadDefaultBitmap runs. When
                // the settings held no bitmap, the default is not reloaded.
                if (w.bitmap != null) {
                    w.bitmap = null;
                    ((ImageBackgroundFragment) this.fragment).loadDefaultBitmap();
                }

                EditImageViewModel viewModel = ImageBackgroundFragment.getViewModel((ImageBackgroundFragment) this.fragment);
                Objects.requireNonNull(viewModel);
                // A new settings object replaces the old one and is posted, so observers of
                // backgroundLiveData see the reset. The background type is set to DEFAULT only
                // after that.
                BackgroundSettings n = new BackgroundSettings(null, 0, null, null, null, null, 63);
                viewModel.backgroundSettings = n;
                viewModel.backgroundLiveData.postValue(n);
                ImageBackgroundFragment.getViewModel((ImageBackgroundFragment) this.fragment).setBackgroundType(BackgroundType.DEFAULT);
                return kotlin.Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
            throw null;
    	case 1:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            // With no attached activity, the click does nothing. Otherwise PickPhotoActivity
            // starts with key_pick_photo set to true, and its result returns to this fragment's
            // onActivityResult under request code 100.
            if (((ImageBackgroundFragment) this.fragment).getActivity() != null) {
                Intent intent = new Intent(((ImageBackgroundFragment) this.fragment).getActivity(), PickPhotoActivity.class);
                intent.putExtra("key_pick_photo", true);
                ((ImageBackgroundFragment) this.fragment).startActivityForResult(intent, 100);
            }
            return kotlin.Unit.INSTANCE;
    	case 2:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            // The fragment is passed to the static selectBorderBlur, and this handler keeps no
            // blur state of its own.
            ImageBackgroundFragment.selectBorderBlur((ImageBackgroundFragment) this.fragment, 1);
            return kotlin.Unit.INSTANCE;
    	case 3:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            ImageBackgroundFragment.selectBorderBlur((ImageBackgroundFragment) this.fragment, 2);
            return kotlin.Unit.INSTANCE;
    	case 4:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            ImageBackgroundFragment.selectBorderBlur((ImageBackgroundFragment) this.fragment, 3);
            return kotlin.Unit.INSTANCE;
    	case 5:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            ImageBackgroundFragment.selectBorderBlur((ImageBackgroundFragment) this.fragment, 4);
            return kotlin.Unit.INSTANCE;
    	case 6:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
            ImageBackgroundFragment.selectBorderBlur((ImageBackgroundFragment) this.fragment, 5);
            return kotlin.Unit.INSTANCE;
    	case 7:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    	    // Only the event is posted here, and whatever observes applyEvent does the work.
    	    // Values posted before the main thread runs are delivered as one.
    	    ImageBackgroundFragment.getViewModel((ImageBackgroundFragment) this.fragment).applyEvent.postValue(Boolean.TRUE);
    	    return kotlin.Unit.INSTANCE;
    	case 8:
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) view, "it");
    ImageBackgroundFragment.getViewModel((ImageBackgroundFragment) this.fragment).cancelEvent.postValue(Boolean.TRUE);
    return kotlin.Unit.INSTANCE;
    	}
    	throw null;
    }
}
