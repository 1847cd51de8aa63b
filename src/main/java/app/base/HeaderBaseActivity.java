/*
 * Base activity that caches views by id and hides the shared header once created, leaving
 * subclasses to show their own title.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.lorvevex.photovideomaker.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class HeaderBaseActivity extends BaseActivity {
    public HashMap viewCache;

    /** The screen's title, which the screen shows in its own bar. */
    public abstract String getScreenTitle();

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A view stays cached once found. A null result is stored but looked up again on the next
        // call.
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after the base onCreate, and the lookup also puts the header in the cache.
        View findCachedView = findCachedView(R.id.headerView);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "headerView");
        ViewUtils.hide(findCachedView);
    }
}
