/*
 * Supplies one dimension of the video trim timeline, read from the view's resources on every
 * invoke. Kind 0 gives the thumb radius, kind 1 the top offset, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.TrimVideoTimeline;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides dimension values for the timeline UI.
 */
public final class TimelineDimensionProvider extends Lambda<Float> implements Function0<Float> {
    public final Object owner;
    public final int kind;

    @Override
    public final Float invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // getDimension returns a pixel value already scaled for the display's density.
                return ((TrimVideoTimeline) this.owner).getResources().getDimension(R.dimen.video_time_line_top_offset);
            }
            throw null;
        }
        return ((TrimVideoTimeline) this.owner).getResources().getDimension(R.dimen.video_timeline_radius_thumb);
    }

    public TimelineDimensionProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
