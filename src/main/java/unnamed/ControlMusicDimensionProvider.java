/*
 * Supplies a ControlMusicView dimension each time it is invoked. Mode 0 returns the thumb width
 * and mode 1 the control height, each boxed as a Float; any other mode throws a
 * NullPointerException.
 */
package unnamed;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.ControlMusicView;

public final class ControlMusicDimensionProvider extends kotlin.jvm.internal.Lambda<Float> implements kotlin.jvm.functions.Function0<Float> {
    public final int mode;
    /**
     * This is cast to ControlMusicView on every call, so a wrong type fails only when invoke runs.
     */
    public final Object view;
    public ControlMusicDimensionProvider(int i, Object obj) {
        super(0);
        this.mode = i;
        this.view = obj;
    }

    @Override
    public final Float invoke() {
    	if (this.mode != 0) {
    	    if (this.mode != 1) {
    	        throw null;
    	    }
    	    return Float.valueOf(((ControlMusicView) this.view).getResources().getDimension(R.dimen.control_music_height));
    	}
    	return Float.valueOf(((ControlMusicView) this.view).getResources().getDimension(R.dimen.control_music_width_thumb));
    }
}
