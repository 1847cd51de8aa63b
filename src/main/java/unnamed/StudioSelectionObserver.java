/*
 * Keeps the header of MyStudioActivity in step with two Boolean LiveData values. Mode 0 swaps the
 * drawable on the select-all button between ic_select_all and ic_no_select_all. Mode 1 switches
 * between browsing and selecting. Browsing shows the info button, hides the action group and uses
 * the studio title. Selecting reverses the visibility and uses a title with the selected count.
 * Any other mode throws a NullPointerException.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.studio.MyStudioActivity;

import app.base.ViewUtils;

public final class StudioSelectionObserver<T> implements androidx.lifecycle.Observer {
    public final int mode;
    public final Object activity;
    public StudioSelectionObserver(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
    @Override
    public final void onChanged(Object t) {
        String string;
        if (this.mode != 0) {
            if (this.mode == 1) {
                // A null Boolean throws on unboxing here. FALSE leads to the browsing layout and
                // TRUE to the selecting one.
                boolean booleanValue = ((Boolean) t).booleanValue();
                if (!booleanValue) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ((MyStudioActivity) this.activity).findCachedView(R.id.btnInfoStudio);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnInfoStudio");
                    ViewUtils.show(appCompatImageView);
                    Group group = (Group) ((MyStudioActivity) this.activity).findCachedView(R.id.groupAction);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "groupAction");
                    ViewUtils.hide(group);
                    MyStudioActivity myStudioActivity = (MyStudioActivity) this.activity;
                    String string2 = myStudioActivity.getString(R.string.my_studio);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.my_studio)");
                    myStudioActivity.setScreenTitle(string2);
                    return;
                }
                // Entering selection hides btnInfoStudio and shows groupAction, the exact reverse
                // of the browsing branch above.
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ((MyStudioActivity) this.activity).findCachedView(R.id.btnInfoStudio);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "btnInfoStudio");
                ViewUtils.hide(appCompatImageView2);
                Group group2 = (Group) ((MyStudioActivity) this.activity).findCachedView(R.id.groupAction);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group2, "groupAction");
                ViewUtils.show(group2);
                MyStudioActivity myStudioActivity2 = (MyStudioActivity) this.activity;
                // The title joins the select string with the count in parentheses and no space, so
                // 3 selected items append "(3)". The count is read only when this Boolean changes.
                string = ((MyStudioActivity) this.activity).getString(R.string.select) + "(" + MyStudioActivity.getViewModel((MyStudioActivity) this.activity).countSelected() + ")";
                myStudioActivity2.setScreenTitle(string);
                return;
            }
            throw null;
        }
        Boolean isSelectedAll = (Boolean) t;
        // A null value throws here, with the name isSelectedAll, before the icon is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isSelectedAll, "isSelectedAll");
        if (isSelectedAll.booleanValue()) {
            ((AppCompatImageView) ((MyStudioActivity) this.activity).findCachedView(R.id.btnSelectAllStudio)).setImageResource(R.drawable.ic_select_all);
        } else {
            ((AppCompatImageView) ((MyStudioActivity) this.activity).findCachedView(R.id.btnSelectAllStudio)).setImageResource(R.drawable.ic_no_select_all);
        }
    }
}
