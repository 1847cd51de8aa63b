package app.editor.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.ViewUtils;

import com.lorvevex.photovideomaker.R;

import x1.q.c.j;

@x1.o.j.a.e(
   c = "com.lorvevex.photovideomaker.ui.fragment.StickerFragment$initView$1$1$1$1",
   f = "StickerFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class StickerThumbCoroutine extends x1.o.j.a.h implements x1.q.b.l<x1.o.d_2<? super x1.l>, Object> {

   public final ThumbnailFrameTask parentScope;

   public final x1.e thumbPair;

   public StickerThumbCoroutine(ThumbnailFrameTask parentScope, x1.e thumbPair, x1.o.d_2 completion) {
      super(1, completion);
      this.parentScope = parentScope;
      this.thumbPair = thumbPair;
   }

   // Runs the body right away on this instance for the given completion
   @Override
   public final Object g(Object completionArg) {
      x1.o.d_2 completion = (x1.o.d_2) completionArg;
      j.e(completion, "completion");
      completion.getContext();
      return i(x1.l.a);
   }

   @Override
   public final Object i(Object result) {
      ViewUtils.throwOnFailure(result);
      AppCompatImageView imageView = new AppCompatImageView(this.parentScope.outer.parentView.getContext(), null);
      // A height of -1 is MATCH_PARENT, so each thumbnail fills the strip height at its given
      // width.
      imageView.setLayoutParams(new LinearLayout.LayoutParams(((Number) this.thumbPair.o).intValue(), -1));
      imageView.setImageBitmap((Bitmap) this.thumbPair.n);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ((LinearLayout) this.parentScope.outer.holder.fragment.getContentView().findViewById(R.id.viewThumbSticker)).addView(imageView);
      return x1.l.a;
   }
}
