/*
 * Supplies a storage directory to a Kodein binding. invoke gets the Android context from the
 * binding receiver through the stored context source and returns one of its directories, chosen by
 * kind. Kind 0 returns the cache dir, 1 the external cache dir, 2 the files dir and 3 the OBB dir;
 * any other kind throws a NullPointerException.
 */
package unnamed;

import java.io.File;

import di.android.ContextSource;
import org.kodein.di.bindings.NoArgSimpleBindingKodein;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves one of the context's storage directories for a binding.
 */
public final class StorageDirResolver extends Lambda<File> implements Function1<NoArgSimpleBindingKodein<? extends Object>, File> {
    public final Object owner;
    public final int kind;

    @Override
    public final File invoke(NoArgSimpleBindingKodein<? extends Object> receiver) {
        int kind = this.kind;
        if (kind == 0) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            return ((ContextSource) this.owner).getContext(receiver).getCacheDir();
        } else if (kind == 1) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // getExternalCacheDir can return null when shared storage is unavailable, so this kind
            // may hand null to the binding.
            return ((ContextSource) this.owner).getContext(receiver).getExternalCacheDir();
        } else if (kind == 2) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            return ((ContextSource) this.owner).getContext(receiver).getFilesDir();
        } else if (kind != 3) {
            throw null;
        } else {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            return ((ContextSource) this.owner).getContext(receiver).getObbDir();
        }
    }

    public StorageDirResolver(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}
