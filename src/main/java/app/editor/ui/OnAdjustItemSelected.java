/*
 * Callback given a list position: it fetches that FilterItem from the fragment's functionList,
 * refreshes the adjust seek bar, then posts the item on adjustFilterLiveData. A position outside
 * the list throws from ArrayList.get before anything is updated.
 */
package app.editor.ui;

import app.editor.model.FilterItem;

public final class OnAdjustItemSelected
  extends kotlin.jvm.internal.Lambda<kotlin.Unit>
  implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit>
{
  public final AdjustToolsFragment outer;
  
  public OnAdjustItemSelected(AdjustToolsFragment paramAdjustToolsFragment)
  {
    super(1);
    outer = paramAdjustToolsFragment;
  }
  
  @Override
  public kotlin.Unit invoke(Integer paramInteger)
  {
    int position = paramInteger.intValue();
    Object localObject = outer.functionList.get(position);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localObject, "adjustList[position]");
    FilterItem item = (FilterItem)localObject;
    outer.updateAdjustSeekBar();
    outer.getViewModel().adjustFilterLiveData.postValue(item);
    return kotlin.Unit.INSTANCE;
  }
}
