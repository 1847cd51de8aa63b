/*
 * Reacts to drags of a sticker's time range inside a TextFragment. While the handles move, only
 * the start and end labels change. On release, the new range is also written to the view model,
 * playback is paused and the player seeks to the new start.
 */
package app.editor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.math.MathKt;
import app.editor.model.StickerInfo;
import app.media.TimeFormatter;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.StickerViewSeekBar;

public final class StickerSeekListener
  implements StickerViewSeekBar.OnRangeChangeListener
{
  public final View rootView;
  public final StickerInfo sticker;
  public final TextFragment presenter;
  
  public StickerSeekListener(View rootView, TextFragment presenter, StickerInfo sticker)
  {
    this.rootView = rootView;
    this.presenter = presenter;
    this.sticker = sticker;
  }
  
  @Override
  public void onRangeChanged(float start, float end)
  {
    View rootView = this.rootView;
    Object object = (AppCompatTextView)rootView.findViewById(R.id.tv_sticker_start);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "tv_sticker_start");
    // The start is rounded to whole milliseconds before converting to seconds, so 1499.6 becomes
    // 1500 and shows as 2 seconds, where rounding 1.4996 directly would show 1; the end is rounded
    // only once.
    String cuttingStart = TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(MathKt.roundToInt(start) / 1000.0F));
    ((TextView)object).setText(cuttingStart);
    object = (AppCompatTextView)rootView.findViewById(R.id.tv_sticker_end);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "tv_sticker_end");
    String cuttingEnd = TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(end / 1000.0F));
    ((TextView)object).setText(cuttingEnd);
    // The model gets the start truncated to a long but the end as a float, and seekTo also
    // truncates: a start of 1999.7 is stored and sought as 1999.
    this.presenter.getEditVideoViewModel().updateStickerTime(this.sticker, (long)start, end);
    this.presenter.getEditVideoViewModel().pausePlayback();
    this.presenter.getEditVideoViewModel().seekTo((int)start);
  }
  
  @Override
  public void onRangeChanging(float start, float end)
  {
    View rootView = this.rootView;
    Object object = (AppCompatTextView)rootView.findViewById(R.id.tv_sticker_start);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "tv_sticker_start");
    String cuttingStart = TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(MathKt.roundToInt(start) / 1000.0F));
    ((TextView)object).setText(cuttingStart);
    object = (AppCompatTextView)rootView.findViewById(R.id.tv_sticker_end);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(object, "tv_sticker_end");
    String cuttingEnd = TimeFormatter.formatSecondsAsClock(MathKt.roundToInt(end / 1000.0F));
    ((TextView)object).setText(cuttingEnd);
  }
}
