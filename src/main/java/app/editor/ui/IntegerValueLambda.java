/*
 * Stores the index chosen in a list as the music fragment's selected index. It then asks the
 * fragment to update the music duration and the selected song, so both updates run after the new
 * index is in place.
 */
package app.editor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntegerValueLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final MusicToolFragment fragment;

    @Override
    public Unit invoke(Integer obj) {
        int i = ((Number) obj).intValue();
        this.fragment.selectedIndex = i;
        this.fragment.updateMusicDuration();
        this.fragment.updateSelectedSong();
        return Unit.INSTANCE;
    }

    public IntegerValueLambda(MusicToolFragment musicToolFragment) {
        super(1);
        this.fragment = musicToolFragment;
    }
}
