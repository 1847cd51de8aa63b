package app.editor.ui;

import app.editor.model.FilterItem;

/**
 * Handles a tap on an adjust tool: it refreshes the seek bar for the new tool and publishes the
 * chosen item.
 */
public final class OnAdjustItemSelected
  extends x1.q.c.k
  implements x1.q.b.l<Integer, x1.l>
{
  public final AdjustToolsFragment outer;
  
  public OnAdjustItemSelected(AdjustToolsFragment paramAdjustToolsFragment)
  {
    super(1);
    outer = paramAdjustToolsFragment;
  }
  
  @Override
  public x1.l g(Integer paramInteger)
  {
    int position = paramInteger.intValue();
    // An out-of-range position throws IndexOutOfBoundsException.
    Object localObject = outer.functionList.get(position);
    x1.q.c.j.d(localObject, "adjustList[position]");
    FilterItem item = (FilterItem)localObject;
    // The seek bar is refreshed before the item is published, so observers see the bar already set
    // for the new tool.
    outer.updateSeekBarState();
    outer.getViewModel().pauseLiveData.j(item);
    return x1.l.a;
  }
}
