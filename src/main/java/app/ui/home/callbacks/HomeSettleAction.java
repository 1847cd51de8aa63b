/*
 * Callback that runs HomeActivity.proceed on the HomeClickAction's activity when invoked; its body
 * matches HomeRefreshAction's.
 */
package app.ui.home.callbacks;

import com.lorvevex.photovideomaker.ui.home.HomeActivity;
import com.lorvevex.photovideomaker.ui.share.ShareVideoActivity.HomeClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeSettleAction extends Lambda<Unit> implements Function0<Unit> {
    public final HomeClickAction holder;

    public HomeSettleAction(HomeClickAction homeActivityHolder) {
        super(0);
        this.holder = homeActivityHolder;
    }

    @Override
    public Unit invoke() {
        // holder.activity is looked up on each invocation, so whatever activity the holder carries
        // at that moment is used.
        HomeActivity.proceed(this.holder.activity);
        return Unit.INSTANCE;
    }
}
