package app.ui.adapter;

import android.view.View;

import app.data.ItemSample;

/**
 * Click lambda that passes its song to the adapter's create-now callback; it returns the unit
 * value.
 */
public final class SongLambda extends x1.q.c.k implements x1.q.b.l<View, x1.l> {
    public final SampleGridAdapter adapter;

    public final ItemSample song;

    @Override
    public x1.l g(View it) {
        x1.q.c.j.e(it, "it");
        this.adapter.createNowCallback.g(song);
        return x1.l.a;
    }

    public SongLambda(SampleGridAdapter adapter, ItemSample song) {
        super(1);
        this.adapter = adapter;
        this.song = song;
    }
}
