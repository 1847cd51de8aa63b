/*
 * Moves the toolsAction view of an EditVideoActivity between two guidelines on each Boolean event.
 * Id 0 attaches its top to the bottom of guidelineTop and id 1 to the bottom of guideline3. It
 * copies the root's constraints, changes that link and applies them back.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.edit_video.EditVideoActivity;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

public final class SlideToolbarLayoutConsumer<T> implements Observer {
  public final int id;
  public final Object target;

  public SlideToolbarLayoutConsumer(int i, Object obj) {
    this.id = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
    int i = this.id;
    if (i != 0) {
      if (i != 1) {
        // Ids other than 0 and 1 end in an exception.
        throw null;
      }
      Boolean bool = (Boolean) obj;
      ConstraintSet constraintSet = new ConstraintSet();
      // The set starts as a copy of the root's current constraints, so only toolsAction's top link
      // changes.
      constraintSet.clone((ConstraintLayout) ((EditVideoActivity) this.target).findCachedView(R.id.rootView));
      // In ConstraintSet, 3 is TOP and 4 is BOTTOM; the last argument is a zero margin.
      constraintSet.connect(R.id.toolsAction, 3, R.id.guideline3, 4, 0);
      constraintSet.applyTo((ConstraintLayout) ((EditVideoActivity) this.target).findCachedView(R.id.rootView));
    } else {
      Boolean bool2 = (Boolean) obj;
      ConstraintSet constraintSet2 = new ConstraintSet();
      constraintSet2.clone((ConstraintLayout) ((EditVideoActivity) this.target).findCachedView(R.id.rootView));
      // Same re-anchoring, this time below guidelineTop.
      constraintSet2.connect(R.id.toolsAction, 3, R.id.guidelineTop, 4, 0);
      constraintSet2.applyTo((ConstraintLayout) ((EditVideoActivity) this.target).findCachedView(R.id.rootView));
    }
  }
}
