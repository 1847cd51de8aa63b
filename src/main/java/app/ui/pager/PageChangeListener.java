package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

import x1.q.b.l;

/**
 * Forwards only page-selected events to the stored callback; scroll and state changes are ignored.
 */
public final class PageChangeListener implements ViewPager.i {
    public final l pageSelectedCallback;

    @Override
    public void a(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void c(int position) {
        // Called with the newly selected page index on every selection change.
        this.pageSelectedCallback.g(position);
    }

    @Override
    public void b(int state) {
    }

    public PageChangeListener(l pageSelectedCallback) {
        super();
        this.pageSelectedCallback = pageSelectedCallback;
    }
}
