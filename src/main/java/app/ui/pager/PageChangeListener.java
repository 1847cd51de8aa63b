/*
 * Adapts ViewPager page changes to a single callback. Only page selection is forwarded; scroll
 * movement and scroll-state changes are ignored.
 */
package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Function1 pageSelectedCallback;

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The int position is boxed to an Integer, because Function1 here is raw and takes an
        // Object.
        this.pageSelectedCallback.invoke(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public PageChangeListener(Function1 pageSelectedCallback) {
        super();
        this.pageSelectedCallback = pageSelectedCallback;
    }
}
