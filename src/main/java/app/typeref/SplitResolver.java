package app.typeref;

import app.media.source.MediaListLoader;
import app.ui.localstorage.viewmodel.LocalStorageViewModelFactory;
import e1.a.a.a;
import org.kodein.di.TypeReference;
import org.kodein.di.DKodeinAware;
import org.kodein.di.DKodein;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Same lookup as FrameModelResolver, but builds the viewmodel-package
 * LocalStorageViewModelFactory.
 */
public final class SplitResolver extends kotlin.jvm.internal.Lambda<LocalStorageViewModelFactory> implements Function1<NoArgSimpleBindingKodein<? extends Object>, LocalStorageViewModelFactory> {
    public static final SplitResolver INSTANCE = new SplitResolver();

    public SplitResolver() {
        super(1);
    }

    @Override
    public Object invoke(Object param) {
        DKodeinAware receiver = (NoArgSimpleBindingKodein) param;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        DKodein container = receiver.c();
        TypeReference ref = new TransitionModelRefSecond();
        // loads the library's property metadata; the value itself is unused
        KProperty[] properties = a.a_4;
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        // The container result is cast to MediaListLoader; a lookup of another type fails here
        // with ClassCastException.
        return new LocalStorageViewModelFactory((MediaListLoader) container.a(a.a(ref.a), null));
    }
}
