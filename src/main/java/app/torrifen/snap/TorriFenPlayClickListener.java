/*
 * Toggles playback of the activity's player on each click and shows the play icon only while
 * playback is off.
 */
package app.torrifen.snap;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.torrifen.TorriFenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TorriFenPlayClickListener implements View.OnClickListener {
    public final View view;
    public final TorriFenActivity activity;

    public TorriFenPlayClickListener(View view, TorriFenActivity torriFenActivity) {
        this.view = view;
        this.activity = torriFenActivity;
    }

    public final void onClick(View view) {
        // Flips playWhenReady, so the same click both pauses and resumes.
        TorriFenActivity.getPlayer(this.activity).setPlayWhenReady(!TorriFenActivity.getPlayer(this.activity).getPlayWhenReady());
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.view.findViewById(R.id.imgPlay);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "imgPlay");
        // 0 is View.VISIBLE and 8 is View.GONE. The icon is looked up in the view given at
        // construction, not in the clicked view.
        appCompatImageView.setVisibility(!TorriFenActivity.getPlayer(this.activity).getPlayWhenReady() ? 0 : 8);
    }
}
