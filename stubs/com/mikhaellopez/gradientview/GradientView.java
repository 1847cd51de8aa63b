// Stands in for com.mikhaellopez:gradientview, which is not served here: a view that fills itself
// with a left-to-right linear gradient from the start colour to the end colour, each with its
// own alpha. Colours and alphas come from the layout's gv_* attributes (declared by the app's
// res) and the setters the app calls.
package com.mikhaellopez.gradientview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class GradientView extends View {

    private int start;
    private float alphaStart;
    /**
     * Final with no setter here, so after inflation only the start colour and the two alphas can
     * change; the library's view also lets code set the end colour.
     */
    private final int end;
    private float alphaEnd;
    private final Paint paint = new Paint();

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        start = attrColor(context, attrs, "gv_start", Color.WHITE);
        end = attrColor(context, attrs, "gv_end", Color.BLACK);
        alphaStart = attrFloat(context, attrs, "gv_alpha_start", 1f);
        alphaEnd = attrFloat(context, attrs, "gv_alpha_end", 1f);
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        // Attributes are found by name at run time, so one the app's res does not declare gives
        // the default passed in, where the library declares its own.
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[] {id});
    }

    private static float attrFloat(Context context, AttributeSet attrs, String name, float defaultValue) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return defaultValue;
        }
        float value = a.getFloat(0, defaultValue);
        a.recycle();
        return value;
    }

    private static int attrColor(Context context, AttributeSet attrs, String name, int defaultValue) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return defaultValue;
        }
        int value = a.getColor(0, defaultValue);
        a.recycle();
        return value;
    }

    public void setStart(int start) {
        this.start = start;
        invalidate();
    }

    public void setAlphaStart(float alphaStart) {
        this.alphaStart = alphaStart;
        invalidate();
    }

    public void setAlphaEnd(float alphaEnd) {
        this.alphaEnd = alphaEnd;
        invalidate();
    }

    private static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                withAlpha(start, alphaStart), withAlpha(end, alphaEnd), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
