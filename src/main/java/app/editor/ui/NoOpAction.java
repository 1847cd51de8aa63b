package app.editor.ui;

/**
 * Shared callback that does nothing; use INSTANCE when no action is wanted.
 */
public final class NoOpAction
  extends x1.q.c.k
  implements x1.q.b.a<x1.l>
{
  public static final NoOpAction INSTANCE = new NoOpAction();
  
  public NoOpAction()
  {
    super(0);
  }
  
  @Override
  public x1.l a()
  {
    return x1.l.a;
  }
}
