package app.typeref;

import app.media.source.MediaListLoader;
import app.medialist.LocalStorageViewModelFactory;
import e1.a.a.a;
import org.kodein.di.TypeReference;
import org.kodein.di.DKodeinAware;
import org.kodein.di.DKodein;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Builds the app.medialist LocalStorageViewModelFactory, taking its MediaListLoader from the
 * receiver's container.
 */
public final class FrameModelResolver extends kotlin.jvm.internal.Lambda<LocalStorageViewModelFactory> implements Function1<NoArgSimpleBindingKodein<? extends Object>, LocalStorageViewModelFactory> {
    public static final FrameModelResolver INSTANCE = new FrameModelResolver();

    public FrameModelResolver() {
        super(1);
    }

    @Override
    public Object invoke(Object param) {
        DKodeinAware receiver = (NoArgSimpleBindingKodein) param;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        DKodein container = receiver.c();
        // The subclass keeps MediaListLoader as its type argument so the container can be asked
        // for that type.
        TypeReference ref = new TransitionModelRefAlt();
        // loads the library's property metadata; the value itself is unused
        KProperty[] properties = a.a_4;
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        // The container result is cast to MediaListLoader; a lookup of another type fails here
        // with ClassCastException.
        return new LocalStorageViewModelFactory((MediaListLoader) container.a(a.a(ref.a), null));
    }
}
