/*
 * Consumes clicks without acting, through two shared static instances for modes 0 and 1. A
 * listener built with any other mode throws a NullPointerException when it is clicked.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener(0);
    public static final NoOpClickListener INSTANCE2 = new NoOpClickListener(1);
    public final int mode;
    public NoOpClickListener(int i) {
        this.mode = i;
    }
    @Override
    public final void onClick(View view) {
        // Both known modes consume the click without doing anything.
        if (this.mode != 0) {
            if (this.mode != 1) {
                throw null;
            }
            return;
        }
    }
}
