/*
 * Kotlin function object used as a view click action: invoking it with the clicked view passes the
 * sample captured at construction to the adapter's create-now callback.
 */
package app.ui.adapter;

import android.view.View;

import app.data.ItemSample;

public final class SongLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final SampleGridAdapter adapter;

    public final ItemSample song;

    @Override
    public kotlin.Unit invoke(View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        this.adapter.createNowCallback.invoke(song);
        return kotlin.Unit.INSTANCE;
    }

    public SongLambda(SampleGridAdapter adapter, ItemSample song) {
        // Arity 1 matches the single View argument of invoke.
        super(1);
        this.adapter = adapter;
        this.song = song;
    }
}
