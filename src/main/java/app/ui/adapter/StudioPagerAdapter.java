/*
 * ViewPager2 adapter with a fixed count of two pages, each a MediaListFragment created for a
 * single media type.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.media.model.MediaType;
import app.medialist.MediaListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StudioPagerAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        return 2;
    }

    /** Page 0 lists videos and page 1 photos, as the tab titles say. */
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the photo page.
        return MediaListFragment.newInstance(position == 0 ? MediaType.VIDEO : MediaType.PHOTO);
    }

    public StudioPagerAdapter(FragmentManager fm, Lifecycle l) {
        super(fm, l);
        // The checks come after super because Java requires the super call first.
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(l, "l");
    }
}
