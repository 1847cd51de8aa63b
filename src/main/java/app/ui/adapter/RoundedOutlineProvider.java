/*
 * Gives a view a rounded-rectangle outline that covers its full width and height, using the
 * adapter's cornerRadius. The radius is read on each getOutline call, so a new value takes effect
 * whenever the outline is recomputed.
 */
package app.ui.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final SampleThumbnailAdapter adapter;

    public RoundedOutlineProvider(SampleThumbnailAdapter sampleThumbnailAdapter) {
        this.adapter = sampleThumbnailAdapter;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outline, "outline");
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.adapter.cornerRadius);
    }
}
