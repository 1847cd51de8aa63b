/*
 * Hosts an EditorImageView that fills the frame, with a ProgressBar centered above it, and passes
 * zoom, blur, pre-scaling, touch and crop calls straight through to the image view. setImageBitmap
 * never sets the picture synchronously. With no flip flag it schedules SetBitmapTask on the main
 * dispatcher. With either flip flag it schedules FlipBitmapTask on the IO dispatcher, which
 * mirrors the bitmap and then switches back to main to show it. fitImageToView only acts once the
 * image view has a size and a drawable, and the task classes reach the image view through the
 * static imageViewOf.
 */
package com.lorvevex.photovideomaker.ui.customview.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.ViewUtils;
import app.ui.pager.IoCoroutine;
import app.collage.crop.EditorImageView;
import app.collage.crop.CallbackTouchListener;
import app.collage.crop.HideLoadingAction;
import app.core.shared.ui.view.crop.GridOverlayView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CropperView extends FrameLayout {
    public EditorImageView imageView;
    public int paddingColor;
    public ProgressBar loadingView;
    public GridOverlayView gridView;

    /**
     * FlipBitmapTask reads these flags when it runs, not when setImageBitmap is called, so a
     * change made before the IO task starts still affects the result. Setting either flag sends
     * setImageBitmap down the flip path.
     */
    public boolean flipVertical;
    public boolean flipHorizontal;

    /**
     * All three child views receive the same attribute set, so attributes written for this view in
     * layout XML also reach each child.
     */
    public CropperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.imageView = new EditorImageView(context, attributeSet);
        this.gridView = new GridOverlayView(context, attributeSet);
        this.loadingView = new ProgressBar(context, attributeSet);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the image fills the frame while the
        // spinner keeps its own size. Gravity 17 is Gravity.CENTER, which places the spinner in
        // the middle.
        FrameLayout.LayoutParams mImageParams = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout.LayoutParams mLoadingParams = new FrameLayout.LayoutParams(-2, -2);
        mLoadingParams.gravity = 17;
        ProgressBar mLoadingView = this.loadingView;
        // Each of these null checks reads a field assigned a few lines above, so none of the
        // throwing branches can be reached during construction.
        if (mLoadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
            throw null;
        } else {
            mLoadingView.setLayoutParams(mLoadingParams);
            mLoadingView = this.loadingView;
            if (mLoadingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                throw null;
            } else {
                // The spinner goes through ViewUtils.hideView before it is added to the frame.
                ViewUtils.hideView((View) mLoadingView);
                EditorImageView mImageView = this.imageView;
                if (mImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                } else {
                    // Index 0 puts the image first in child order and index 1 puts the spinner
                    // after it. Because later children draw later, the spinner is painted over the
                    // picture.
                    this.addView((View) mImageView, 0, (android.view.ViewGroup.LayoutParams) mImageParams);
                    mLoadingView = this.loadingView;
                    if (mLoadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    } else {
                        this.addView((View) mLoadingView, 1);
                    }
                }
            }
        }
    }

    // Scales the drawable to fit inside the view and centers it
    public final void fitImageToView() {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            Drawable mDrawable = mImageView.getDrawable();
            int mImageWidth = mImageView.getWidth();
            int mImageHeight = mImageView.getHeight();
            // Nothing happens unless the view has been laid out with a non-zero size and already
            // holds a drawable, so a call made before layout or before an image is set is a no-op.
            if (mDrawable != null && mImageWidth > 0 && mImageHeight > 0) {
                int mDrawableWidth = mDrawable.getIntrinsicWidth();
                int mDrawableHeight = mDrawable.getIntrinsicHeight();
                // scale is the larger of the two drawable-to-view ratios, so the whole image fits
                // inside and is shrunk or enlarged as needed. Example: a 1000x500 view and a
                // 2000x2000 drawable give max(2, 4) = 4, so the drawable is drawn at 500x500. A
                // 100x50 drawable in the same view gives 0.1 and is enlarged tenfold.
                float scale = Math.max((float) mDrawableWidth / (float) mImageWidth, (float) mDrawableHeight / (float) mImageHeight);
                Matrix mMatrix = new Matrix();
                mMatrix.setScale(1.0F / scale, 1.0F / scale);
                // This centers the scaled drawable in the leftover space. Continuing the first
                // example, x = (1000 - 500) / 2 = 250 and y = (500 - 500) / 2 = 0, which leaves
                // equal empty bands on the left and right.
                mMatrix.postTranslate(((float) mImageWidth - (float) mDrawableWidth / scale) / 2.0F, ((float) mImageHeight - (float) mDrawableHeight / scale) / 2.0F);
                mImageView.setImageMatrix(mMatrix);
                // The previous baseMatrix object is reset to identity before the field is pointed
                // at the new matrix. The new matrix is the same instance just passed to
                // setImageMatrix.
                mImageView.baseMatrix.reset();
                mImageView.baseMatrix = mMatrix;
            }
        }
    }

    public final void setImageBitmap(final Bitmap bitmap) {
        // A null bitmap is ignored and the current picture stays.
        if (bitmap != null) {
            // The same bitmap is passed to FlipBitmapTask as both its source and its target.
            if (this.flipHorizontal || this.flipVertical) {
                // Flipping runs on the IO dispatcher, the result is shown on the main thread
                EditorImageView mImageView = this.imageView;
                if (mImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                } else {
                    Context mContext = mImageView.getContext();
                    FlipBitmapTask onRun = new FlipBitmapTask(bitmap, null, this, bitmap);
                    Intrinsics.checkNotNullParameter(mContext, "$this$runOnIO");
                    Intrinsics.checkNotNullParameter(onRun, "onRun");
                    // Each call builds a new scope on the IO dispatcher and returns at once. The
                    // flipped image appears only later, after FlipBitmapTask posts the display
                    // step to main.
                    ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new IoCoroutine(onRun, null), 3, null);

                }
            } else {
                EditorImageView mImageView = this.imageView;
                if (mImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                } else {
                    Context mContext = mImageView.getContext();
                    SetBitmapTask onRun = new SetBitmapTask(null, this, bitmap);
                    Intrinsics.checkNotNullParameter(mContext, "$this$runOnMain");
                    Intrinsics.checkNotNullParameter(onRun, "onRun");
                    // Even without a flip, the bitmap is set through a main-dispatcher coroutine.
                    // It is therefore not visible yet when this method returns, even if the caller
                    // is already on the main thread.
                    ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(onRun, null), 3, null);

                }
            }
        }
    }

    public final EditorImageView getImageView() {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            return mImageView;
        }
    }

    public final GridOverlayView getGridView() {
        GridOverlayView mGridOverlayView = this.gridView;
        if (mGridOverlayView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGridView");
            throw null;
        } else {
            return mGridOverlayView;
        }
    }

    public final float getMinZoom() {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            return mImageView.getMinZoom();
        }
    }

    public final float getMaxZoom() {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            return mImageView.getMaxZoom();
        }
    }

    /**
     * This is the image view's laid-out width, which is 0 before the first layout pass.
     */
    public final int getCropperWidth() {
        ImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            return mImageView.getWidth();
        }
    }

    /**
     * The crop is computed entirely by EditorImageView.getBitmapCrop, and this view adds nothing
     * to it.
     */
    public final Bitmap getCroppedBitmap() {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            return mImageView.getBitmapCrop();
        }
    }

    public final int getPaddingColor() {
        return this.paddingColor;
    }

    public final void setMinZoom(float zoom) {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            mImageView.setMinZoom(zoom);
        }
    }

    public final void setMaxZoom(float zoom) {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            mImageView.setMaxZoom(zoom);
        }
    }

    public final void setPaddingColor(int color) {
        this.paddingColor = color;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public final void setFlagBlur(int flag) {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            mImageView.setFlagBlur(flag);
        }
    }

    public final void setPreScaling(boolean scaling) {
        EditorImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            mImageView.setDoPreScaling(scaling);
        }
    }

    /**
     * Only the enabled state of the image view changes; the frame and the spinner keep their
     * state.
     */
    public final void setEnableTouch(boolean enable) {
        ImageView mImageView = this.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            mImageView.setEnabled(enable);
        }
    }

    /** Calls the listener on every touch of the picture; the touch still reaches the picture. */
    public final void setOnTouchImageListener(Function0<Unit> listener) {
        getImageView().setOnTouchListener(new CallbackTouchListener(listener));
    }

    /** Hides the loading spinner, on the main thread. */
    public final void hideLoading() {
        ViewUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new IoCoroutine(new HideLoadingAction(this, null), null), 3, null);
    }

    /**
     * FlipBitmapTask and SetBitmapTask use this static accessor to reach the image view, with the
     * same uninitialized check as getImageView.
     */
    public static final EditorImageView imageViewOf(CropperView cropperView) {
        EditorImageView mImageView = cropperView.imageView;
        if (mImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        } else {
            return mImageView;
        }
    }
}
