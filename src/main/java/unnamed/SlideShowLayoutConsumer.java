/*
 * Moves the toolsAction view of an ImageSlideShowActivity between two anchor lines when a Boolean
 * event fires. Id 0 pins its top to the bottom of guidelineTop and id 1 to the bottom of
 * guideline3. Each change copies the root layout's current constraints, replaces that one
 * connection and applies the set back.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.slide_show_v2.ImageSlideShowActivity;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

public final class SlideShowLayoutConsumer implements Observer {
  public final int id;
  public final Object target;

  public SlideShowLayoutConsumer(int i, Object obj) {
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
      // The value is not read; each emission moves the toolbar again.
      Boolean bool = (Boolean) obj;
      ConstraintSet constraintSet = new ConstraintSet();
      // Cloning the root's current constraints keeps every other view's layout as it was when the
      // set is applied back.
      constraintSet.clone((ConstraintLayout) ((ImageSlideShowActivity) this.target)._$_findCachedViewById(R.id.rootView));
      // 3 and 4 are ConstraintSet.TOP and BOTTOM, and the margin is 0.
      constraintSet.connect(R.id.toolsAction, 3, R.id.guideline3, 4, 0);
      constraintSet.applyTo((ConstraintLayout) ((ImageSlideShowActivity) this.target)._$_findCachedViewById(R.id.rootView));
    } else {
      Boolean bool2 = (Boolean) obj;
      ConstraintSet constraintSet2 = new ConstraintSet();
      constraintSet2.clone((ConstraintLayout) ((ImageSlideShowActivity) this.target)._$_findCachedViewById(R.id.rootView));
      // Same top-to-bottom link with zero margin, anchored on guidelineTop.
      constraintSet2.connect(R.id.toolsAction, 3, R.id.guidelineTop, 4, 0);
      constraintSet2.applyTo((ConstraintLayout) ((ImageSlideShowActivity) this.target)._$_findCachedViewById(R.id.rootView));
    }
  }
}
