/*
 * A singleton Kodein binding lambda that builds an app.medialist LocalStorageViewModelFactory
 * around a MediaListLoader. On each invoke it takes the direct container from its receiver, builds
 * a TransitionModelRefAlt type token, and asks the container for a MediaListLoader instance. The
 * container must therefore hold an untagged MediaListLoader binding, or resolution fails.
 */
package app.typeref;

import app.media.source.MediaListLoader;
import app.medialist.LocalStorageViewModelFactory;
import org.kodein.di.TypesKt;
import org.kodein.di.TypeReference;
import org.kodein.di.DKodeinAware;
import org.kodein.di.DKodein;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FrameModelResolver extends kotlin.jvm.internal.Lambda<LocalStorageViewModelFactory> implements Function1<NoArgSimpleBindingKodein<? extends Object>, LocalStorageViewModelFactory> {
    public static final FrameModelResolver INSTANCE = new FrameModelResolver();

    public FrameModelResolver() {
        super(1);
    }

    @Override
    public LocalStorageViewModelFactory invoke(NoArgSimpleBindingKodein<? extends Object> param) {
        DKodeinAware receiver = (NoArgSimpleBindingKodein) param;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        DKodein container = receiver.getDkodein();
        TypeReference ref = new TransitionModelRefAlt();
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        // The null second argument requests the untagged binding; the returned object is cast to
        // MediaListLoader before it is passed to the factory.
        return new LocalStorageViewModelFactory((MediaListLoader) container.Instance(TypesKt.TT(ref.getSuperType()), null));
    }
}
