/*
 * Builds four scheduler instances, each in its own holder class and each handed to
 * ViewUtils.initScheduler through a Callable that returns the holder's DEFAULT. The static block
 * runs these calls in a fixed order (io, new thread, computation, single), and only the
 * computation result is stored.
 */
package schedulers.defaults;

import app.base.ViewUtils;

import java.util.concurrent.Callable;

import u1.a.k.g.i;
import u1.a.k.g.j;

public final class DefaultSchedulers {

  /**
   * Set once in the static block from the value ViewUtils.initScheduler returns for the
   * computation callable.
   */
  public static final u1.a.f computationScheduler;

  
  public static final class IoCallable implements Callable<u1.a.f> {
    @Override
    public u1.a.f call() {
      return IoHolder.DEFAULT;
    }
  }

  /**
   * DEFAULT is built when this holder class is first initialized, which happens the first time
   * IoCallable.call reads it.
   */
  public static final class IoHolder {
    public static final u1.a.f DEFAULT = new i();
  }

  static {
    // Every scheduler is created through the hook, but only one of them is kept.
    ViewUtils.initScheduler(new IoCallable());
    ViewUtils.initScheduler(new NewThreadCallable());
    // The only result kept; the other initScheduler calls are made for their effects alone.
    computationScheduler = ViewUtils.initScheduler(new ComputationCallable());

    j first = j.a;

    final j second = j.a;

    ViewUtils.initScheduler(new SingleCallable());

  }

  public static final class ComputationCallable implements Callable<u1.a.f> {
    @Override
    public u1.a.f call() {
      return ComputationHolder.DEFAULT;
    }
  }

  public static final class ComputationHolder {
    public static final u1.a.f DEFAULT = new u1.a.k.g.b();
  }

  public static final class NewThreadCallable implements Callable<u1.a.f> {
    @Override
    public u1.a.f call() {
      return NewThreadHolder.DEFAULT;
    }
  }

  public static final class NewThreadHolder {
    public static final u1.a.f DEFAULT = new u1.a.k.g.a();
  }

  public static final class SingleCallable implements Callable<u1.a.f> {
    @Override
    public u1.a.f call() {
      return SingleHolder.DEFAULT;
    }
  }

  public static final class SingleHolder {
    public static final u1.a.f DEFAULT = new u1.a.k.g.c();
  }

}
