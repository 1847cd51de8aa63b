/*
 * Puts the online fragment's status area into its loading state: the progress bar is shown, the
 * no-song image hidden and the description set to the loading string. It is the reverse of
 * EmptyListMessage and NoInternetMessage, which hide the bar and show the image, and invoke lets
 * it run as a Kotlin Function0.
 */
package app.music.callbacks;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.ViewUtils;

import com.lorvevex.photovideomaker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadingMessage extends Lambda<Unit> implements Function0<Unit> {
    public final MusicOnlineFragment fragment;

    public LoadingMessage(MusicOnlineFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        showLoadingMessage();
        return Unit.INSTANCE;
    }

    /**
     * All three lookups must return a view, since each Intrinsics check throws on null, so call
     * this only while the fragment's layout exists.
     */
    public final void showLoadingMessage() {
        ProgressBar progressBar = (ProgressBar) fragment.findCachedView (R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewUtils.show(progressBar);
        AppCompatImageView imgNoSong = (AppCompatImageView) fragment.findCachedView (R.id.imgNoSong);
        Intrinsics.checkNotNullExpressionValue(imgNoSong, "imgNoSong");
        ViewUtils.hide(imgNoSong);
        AppCompatTextView txtDescription = (AppCompatTextView) fragment.findCachedView (R.id.txtDescription);
        Intrinsics.checkNotNullExpressionValue(txtDescription, "txtDescription");
        txtDescription.setText(fragment.getString(R.string.loading));
    }
}
