/*
 * Renders a filter thumbnail. The loader reads a lookup-table image from the app assets, named
 * after the FilterData, and sets it on a LUT filter on the given GPUImage renderer. It sets the
 * strength from the item's intensity, applies the filter to the adapter's input bitmap, and then
 * launches MainCoroutineRunner on a main-dispatcher scope to put the result into the row's
 * imageThumb. invoke builds a copy bound to the given continuation and runs its body at once on
 * the calling thread.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.ViewUtils;
import app.editor.model.FilterData;
import app.ui.pager.IoCoroutine;

import com.lorvevex.photovideomaker.R;

import java.io.InputStream;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.lorvevex.photovideomaker.adapter.ImageFilterAdapter$onBindViewHolder$2", f = "ImageFilterAdapter.kt", l = {}, m = "invokeSuspend")
public final class LutThumbnailLoader extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public LutThumbnailLoader(LookupAdapter lookupAdapter, FilterData filterData, jp.co.cyberagent.android.gpuimage.GPUImage editImageState,
            View view, Continuation continuation) {
        super(1, continuation);
        this.adapter = lookupAdapter;
        this.lutItem = filterData;
        this.filterRenderer = editImageState;
        this.itemView = view;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        LutThumbnailLoader loader = new LutThumbnailLoader(this.adapter,
                this.lutItem, this.filterRenderer, this.itemView, completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // throwOnFailure rethrows if the coroutine was resumed with a failure, so the body
            // runs only after a normal start.
            ResultKt.throwOnFailure(obj);

            filter.LutFilter lutFilter = new filter.LutFilter();
            // Example: a filter named warm reads lut/warm.jpg from the assets, and a missing file
            // makes open throw.
            String path = "lut/" + this.lutItem.name + ".jpg";
            Context context = this.adapter.mContext;
            InputStream inputStream = context.getAssets().open(path);
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
            lutFilter.setBitmap(decodeStream);
            jp.co.cyberagent.android.gpuimage.GPUImage filterRenderer = this.filterRenderer;
            filterRenderer.setFilter(lutFilter);
            Objects.requireNonNull(this.filterRenderer);

            // Intensity becomes a whole percentage: 0.75 gives 75, and the cast truncates, so
            // 0.759 also gives 75.
            new filter.adjust.FilterAdjuster(lutFilter).adjust((int) (this.lutItem.intensity * 100));

            // Rendering comes after the adjustment so the thumbnail shows the item's intensity.
            // The source image is the adapter's inputBitmap.
            Bitmap applyFilter = this.filterRenderer.getBitmapWithFilterApplied(this.adapter.inputBitmap);

            Context context2 = this.itemView.getContext();
            MainCoroutineRunner mainCoroutineRunner = new MainCoroutineRunner(this, applyFilter, null);

            kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Views are updated only on the main thread, so the setImageBitmap work in
            // MainCoroutineRunner, wrapped in IoCoroutine, is launched on a scope built on the
            // main dispatcher.
            ViewUtils.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), null, null,
                    new IoCoroutine(mainCoroutineRunner, null), 3, null);

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Supplies the context used to open the assets and the input bitmap that the thumbnail is
    // rendered from.
    public final LookupAdapter adapter;

    public final FilterData lutItem;

    public final jp.co.cyberagent.android.gpuimage.GPUImage filterRenderer;

    public final View itemView;

    // Rethrows the asset IOException unchecked and unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/**
 * Puts the rendered bitmap into the loader's row imageThumb view. invoke does this directly on the
 * calling thread without making a new instance, and invokeSuspend does the same after checking the
 * resume result.
 */
@DebugMetadata(c = "com.lorvevex.photovideomaker.adapter.ImageFilterAdapter$onBindViewHolder$2$2", f = "ImageFilterAdapter.kt", l = {}, m = "invokeSuspend")
final class MainCoroutineRunner extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    MainCoroutineRunner(LutThumbnailLoader loader, Bitmap bitmap,
            Continuation continuation) {
        super(1, continuation);
        this.response = loader;
        this.filter = bitmap;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> completion) {
        Unit unit = Unit.INSTANCE;
        LutThumbnailLoader loader = this.response;
        Bitmap bitmap = this.filter;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        ((AppCompatImageView) loader.itemView.findViewById(R.id.imageThumb)).setImageBitmap(bitmap);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppCompatImageView imageThumb = (AppCompatImageView) this.response.itemView.findViewById(R.id.imageThumb);
        imageThumb.setImageBitmap(this.filter);
        return Unit.INSTANCE;
    }

    // Kept only to reach the loader's itemView.
    private final LutThumbnailLoader response;

    private final Bitmap filter;
}
