/*
 * Kodein binding functions that each return one package string. The string is read from what the
 * target's g returns for the binding receiver: id 0 gives the package code path, 1 the package
 * name, 2 the package resource path.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Generic over the Kodein binding receiver and returns String, so an instance can serve as a
 * no-argument binding body.
 */
public final class PackageInfoFunction extends Lambda<String> implements Function1<org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object>, String> {
  public final int id;
  public final Object target;

  public PackageInfoFunction(int i, Object obj) {
    super(1);
    this.id = i;
    this.target = obj;
  }

  @Override
  public final String invoke(org.kodein.di.bindings.NoArgSimpleBindingKodein<? extends Object> obj) {
    int i = this.id;
    if (i == 0) {
      org.kodein.di.bindings.NoArgSimpleBindingKodein kVar = (org.kodein.di.bindings.NoArgSimpleBindingKodein) obj;
      // A null receiver is rejected by the Kotlin runtime check before g is called.
      Intrinsics.checkParameterIsNotNull(kVar, "$receiver");
      // Each call asks g again; no result is stored here.
      return ((e1.a.a.l0.n0) this.target).g(kVar).getPackageCodePath();
    } else if (i == 1) {
      org.kodein.di.bindings.NoArgSimpleBindingKodein kVar2 = (org.kodein.di.bindings.NoArgSimpleBindingKodein) obj;
      Intrinsics.checkParameterIsNotNull(kVar2, "$receiver");
      // Same lookup as id 0, reading the package name.
      return ((e1.a.a.l0.n0) this.target).g(kVar2).getPackageName();
    } else if (i == 2) {
      org.kodein.di.bindings.NoArgSimpleBindingKodein kVar3 = (org.kodein.di.bindings.NoArgSimpleBindingKodein) obj;
      Intrinsics.checkParameterIsNotNull(kVar3, "$receiver");
      return ((e1.a.a.l0.n0) this.target).g(kVar3).getPackageResourcePath();
    } else {
      // Ids other than 0 to 2 end in an exception.
      throw null;
    }
  }
}
