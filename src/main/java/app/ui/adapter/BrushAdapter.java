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
import app.support.OutlineSupport;

import com.lorvevex.photovideomaker.R;

import java.util.ArrayList;

/**
 * Brush picker holding a fixed list of fifteen brushes, with one highlighted position that starts
 * at 0.
 */
public final class BrushAdapter extends ItemListAdapter {
    public final x1.q.b.l<BrushItem, x1.l> onSelectBrush;
    public int selectedPosition;
    public final ArrayList<BrushItem> brushItems;

    public BrushAdapter(x1.q.b.l<? super BrushItem, x1.l> onSelectBrush) {
        x1.q.c.j.e(onSelectBrush, "onSelectBrush");
        this.onSelectBrush = (x1.q.b.l<BrushItem, x1.l>) onSelectBrush;
        // Item ids run from 0 to 14 and match the list order.
        this.brushItems = x1.m.e.a(new BrushItem[]{new BrushItem(0, R.drawable.brush_dash, "Dash", false, 8), new BrushItem(1, R.drawable.brush_normal, "Normal", false, 8), new BrushItem(2, R.drawable.brush_blur, "Blur", false, 8), new BrushItem(3, R.drawable.brush_alpha, "Alpha", false, 8), new BrushItem(4, R.drawable.brush_glow, "Glow", false, 8), new BrushItem(5, R.drawable.brush_soft, "Soft", false, 8), new BrushItem(6, R.drawable.brush_line, "Line", false, 8), new BrushItem(7, R.drawable.brush_neon, "Neon", false, 8), new BrushItem(8, R.drawable.brush_triangleline, "Triangle line", false, 8), new BrushItem(9, R.drawable.brush_dropshadow, "Drop shadow", false, 8), new BrushItem(10, R.drawable.brush_ink, "Ink", false, 8), new BrushItem(11, R.drawable.brush_star, "Star", false, 8), new BrushItem(12, R.drawable.brush_heart, "Heart", false, 8), new BrushItem(13, R.drawable.brush_triangle, "Triangle", false, 8), new BrushItem(14, R.drawable.brush_circle, "Circle", false, 8)});
        setItems(this.brushItems);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_brush;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        x1.q.c.j.e(itemViewHolder, "holder");
        View view = itemViewHolder.itemView;
        x1.q.c.j.d(view, "holder.itemView");
        Object obj = this.items.get(position);
        x1.q.c.j.d(obj, "mItemList[position]");
        BrushItem brushItem = (BrushItem) obj;
        view.setOnClickListener(new BrushClickListener(this, position, brushItem));
        AppCompatImageView highlightView = (AppCompatImageView) view.findViewById(R.id.imageHighlight);
        if (this.selectedPosition == position) {
            ViewUtils.show(highlightView);
        } else {
            ViewUtils.hide(highlightView);
        }
        AppCompatImageView thumbView = (AppCompatImageView) view.findViewById(R.id.imageThumb);
        Context context = view.getContext();
        x1.q.c.j.d(context, "view.context");
        int drawableId = brushItem.drawableId;
        x1.q.c.j.e(context, "context");
        Bitmap decodeResource;
        try {
            // The fast path decodes the resource directly; it is not expected to work for vector
            // drawables.
            decodeResource = BitmapFactory.decodeResource(context.getResources(), drawableId);
            x1.q.c.j.d(decodeResource, "BitmapFactory.decodeReso\u2026xt.resources, drawableId)");
        } catch (Exception unused) {
            // Fall back to rendering the drawable into a bitmap
            x1.q.c.j.e(context, "context");
            Object lock = r1.i.c.a.a;
            Drawable drawable = OutlineSupport.getDrawable(context, drawableId);
            // The fallback renders the drawable at its intrinsic size into an ARGB_8888 bitmap,
            // which needs a drawable with positive intrinsic width and height.
            Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            x1.q.c.j.d(createBitmap, "bitmap");
            decodeResource = createBitmap;
        }
        thumbView.setImageBitmap(decodeResource);
    }
}
