package app.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fixed two-page pager; getItemCount never changes, so each page position must always have a
 * fragment.
 */
public final class StudioPagerAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return 2;
    }

    public StudioPagerAdapter(FragmentManager fm, Lifecycle l) {
        super(fm, l);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(l, "l");
    }
}
