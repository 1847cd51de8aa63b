/*
 * Binds a fixed list of fifteen brush entries into rows of R.layout.item_brush, showing each
 * brush's thumbnail and a highlight over the selected row. Each bind attaches a
 * BrushClickListener, which records the tapped position in selectedPosition, refreshes the list
 * and hands the brush to onSelectBrush. selectedPosition is the state the two classes share, and
 * it starts at 0, so the first brush is highlighted before any tap. Thumbnails are decoded from
 * resources on every bind, with a drawing fallback for resources that cannot be decoded as
 * bitmaps.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.base.ItemViewHolder;
import app.base.ViewUtils;
import app.editor.model.BrushItem;
import androidx.core.content.ContextCompat;

import com.lorvevex.photovideomaker.R;

import java.util.ArrayList;

public final class BrushAdapter extends ItemListAdapter {
    public final kotlin.jvm.functions.Function1<BrushItem, kotlin.Unit> onSelectBrush;
    /**
     * Adapter position of the highlighted row; read in onBindViewHolder, written by
     * BrushClickListener, and never range-checked here.
     */
    public int selectedPosition;
    public final ArrayList<BrushItem> brushItems;

    public BrushAdapter(kotlin.jvm.functions.Function1<? super BrushItem, kotlin.Unit> onSelectBrush) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSelectBrush, "onSelectBrush");
        this.onSelectBrush = (kotlin.jvm.functions.Function1<BrushItem, kotlin.Unit>) onSelectBrush;
        // Ids run 0 to 14 and match each entry's index in this list; the list is built once per
        // adapter and passed to setItems.
        this.brushItems = kotlin.collections.CollectionsKt.arrayListOf(new BrushItem[]{new BrushItem(0, R.drawable.brush_dash, "Dash", false, 8), new BrushItem(1, R.drawable.brush_normal, "Normal", false, 8), new BrushItem(2, R.drawable.brush_blur, "Blur", false, 8), new BrushItem(3, R.drawable.brush_alpha, "Alpha", false, 8), new BrushItem(4, R.drawable.brush_glow, "Glow", false, 8), new BrushItem(5, R.drawable.brush_soft, "Soft", false, 8), new BrushItem(6, R.drawable.brush_line, "Line", false, 8), new BrushItem(7, R.drawable.brush_neon, "Neon", false, 8), new BrushItem(8, R.drawable.brush_triangleline, "Triangle line", false, 8), new BrushItem(9, R.drawable.brush_dropshadow, "Drop shadow", false, 8), new BrushItem(10, R.drawable.brush_ink, "Ink", false, 8), new BrushItem(11, R.drawable.brush_star, "Star", false, 8), new BrushItem(12, R.drawable.brush_heart, "Heart", false, 8), new BrushItem(13, R.drawable.brush_triangle, "Triangle", false, 8), new BrushItem(14, R.drawable.brush_circle, "Circle", false, 8)});
        setItems(this.brushItems);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_brush;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Object obj = this.items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "mItemList[position]");
        BrushItem brushItem = (BrushItem) obj;
        // The listener captures the position and item at bind time; each rebind replaces it, so it
        // matches the row's current content.
        view.setOnClickListener(new BrushClickListener(this, position, brushItem));
        AppCompatImageView highlightView = (AppCompatImageView) view.findViewById(R.id.imageHighlight);
        // Only the row at selectedPosition shows the highlight; every other row hides it, which
        // also resets a recycled view that was highlighted before.
        if (this.selectedPosition == position) {
            ViewUtils.show(highlightView);
        } else {
            ViewUtils.hide(highlightView);
        }
        AppCompatImageView thumbView = (AppCompatImageView) view.findViewById(R.id.imageThumb);
        Context context = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
        int drawableId = brushItem.drawableId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Bitmap decodeResource;
        try {
            decodeResource = BitmapFactory.decodeResource(context.getResources(), drawableId);
            // BitmapFactory returns null for a resource it cannot decode, such as an XML drawable;
            // the null check then throws and control moves to the catch below.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeReso\u2026xt.resources, drawableId)");
        } catch (Exception unused) {
            // Fall back to rendering the drawable into a bitmap
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            // The bitmap is sized to the drawable's intrinsic size, which must be positive or
            // createBitmap throws; that exception is not caught here.
            Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // A drawable's bounds start empty, so they must be set before draw; here they cover
            // the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
            decodeResource = createBitmap;
        }
        thumbView.setImageBitmap(decodeResource);
    }
}
