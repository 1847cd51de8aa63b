/*
 * Renders one of five drawable resources into a new bitmap, chosen by iconType, and is handed to a
 * lazy holder so the work runs on first use. invoke casts the stored context, loads the drawable,
 * wraps and mutates it, allocates an ARGB_8888 bitmap of the drawable's intrinsic size and draws
 * the drawable over the whole bitmap. Each call builds a fresh bitmap; caching is up to the
 * caller.
 */
package app.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lorvevex.photovideomaker.R;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends the Kotlin Lambda base and implements Function0, so an instance can go wherever a
 * no-argument Kotlin function returning a Bitmap is expected, such as LazyKt.lazy.
 */
public final class IconLoader extends Lambda<Bitmap> implements Function0<Bitmap> {

    /**
     * Selects the resource: 0 ic_remove, 1 ic_edit, 2 ic_flip_sticker, 3 ic_opacity, 4 ic_scale.
     */
    public final int iconType;
    /**
     * Held as Object and cast on each invoke, so a value that is not a Context fails with
     * ClassCastException only when the bitmap is first requested.
     */
    public final Object context;

    @Override
    public final Bitmap invoke() {
        switch (this.iconType) {
            case 0: {
                Context context = (Context) this.context;
                Drawable drawable = context.getDrawable(R.drawable.ic_remove);
                // Stops with NullPointerException here if the resource resolved to null, before
                // any bitmap is allocated.
                Objects.requireNonNull(drawable);
                // mutate gives the drawable its own state, so the setBounds call below does not
                // change other drawables loaded from the same resource.
                Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
                // createBitmap throws IllegalArgumentException if the drawable reports no
                // intrinsic size, which getIntrinsicWidth signals with -1.
                Bitmap bitmap = Bitmap.createBitmap(wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds equal the bitmap size, so the drawable fills it exactly at its intrinsic
                // resolution.
                wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                wrapped.draw(canvas);
                return bitmap;
            }
            case 1: {
                Context context = (Context) this.context;
                Drawable drawable = context.getDrawable(R.drawable.ic_edit);
                Objects.requireNonNull(drawable);
                Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
                Bitmap bitmap = Bitmap.createBitmap(wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                wrapped.draw(canvas);
                return bitmap;
            }
            case 2: {
                Context context = (Context) this.context;
                Drawable drawable = context.getDrawable(R.drawable.ic_flip_sticker);
                Objects.requireNonNull(drawable);
                Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
                Bitmap bitmap = Bitmap.createBitmap(wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                wrapped.draw(canvas);
                return bitmap;
            }
            case 3: {
                Context context = (Context) this.context;
                Drawable drawable = context.getDrawable(R.drawable.ic_opacity);
                Objects.requireNonNull(drawable);
                Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
                Bitmap bitmap = Bitmap.createBitmap(wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                wrapped.draw(canvas);
                return bitmap;
            }
            case 4: {
                Context context = (Context) this.context;
                Drawable drawable = context.getDrawable(R.drawable.ic_scale);
                Objects.requireNonNull(drawable);
                Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
                Bitmap bitmap = Bitmap.createBitmap(wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                wrapped.draw(canvas);
                return bitmap;
            }
        }

        // Reached for any iconType outside 0 to 4; throwing null raises a NullPointerException.
        throw null;
    }

    public IconLoader(final int iconType, final Object context) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.iconType = iconType;
        this.context = context;
    }
}
