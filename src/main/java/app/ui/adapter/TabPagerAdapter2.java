/*
 * FragmentPagerAdapter for a two-tab studio screen. getItem builds a StudioFragment with its
 * mediaType chosen from the position, and getPageTitle labels the tabs.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevex.photovideomaker.R;

import app.media.model.MediaType;
import app.medialist.StudioFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter2 extends FragmentPagerAdapter {
    /**
     * Used only to look up the localized title of the image tab.
     */
    public final Context context;

    @Override
    public int getCount() {
        return 2;
    }


    public TabPagerAdapter2(Context context, FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
    }

    /**
     * Page 0 lists the videos, page 1 the images.
     */
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls getItem only when its
        // FragmentManager does not already hold a fragment for that position.
        StudioFragment fragment = new StudioFragment();
        fragment.mediaType = position == 0 ? MediaType.VIDEO : MediaType.PHOTO;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // The first tab's title is a fixed literal, the second comes from resources, and any
            // other position gets null.
            return "Video";
        } else if (position == 1) {
            return context.getString(R.string.image);
        }
        return null;
    }
}
