/*
 * Handles the three buttons of a rating dialog. Each click lazily creates the shared rating
 * preferences singleton, writes one preference, and then runs the dialog's matching callback when
 * one is set. Kinds 0 and 1 both store Rated as true, while kind 2 stores a later TimeShowRating.
 * Any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import app.rating.RateDialog;
import app.rating.RatingPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles rating selection from [RateDialog].
 */
public final class RatingDialogClickListener implements View.OnClickListener{

    public final Object listener;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                // Creates the shared instance on first use; the checkNotNull after it guards the
                // read of the static field.
                if (RatingPreferences.instance == null) {
                    RatingPreferences.instance = new RatingPreferences();
                }
                RatingPreferences ratingPreferences = RatingPreferences.instance;
                Intrinsics.checkNotNull(ratingPreferences);
                // SharedPreferences.apply updates memory at once and writes to disk
                // asynchronously, so the callback below can run before the value reaches storage.
                SharedPreferences.Editor editor = ratingPreferences.preferences.edit();
                editor.putBoolean("Rated", true);
                editor.apply();
                // The callback is optional; when the getter returns null it is skipped, but the
                // preference has already been saved.
                Function0<Unit> onClickRateUs = ((RateDialog) this.listener).getOnClickRateUs();
                if (onClickRateUs != null) {
                    Unit result = (Unit) onClickRateUs.invoke();
                }

            break;
            case 1:
                if (RatingPreferences.instance == null) {
                    RatingPreferences.instance = new RatingPreferences();
                }
                RatingPreferences ratingPreferences2 = RatingPreferences.instance;
                Intrinsics.checkNotNull(ratingPreferences2);
                SharedPreferences.Editor editor2 = ratingPreferences2.preferences.edit();
                editor2.putBoolean("Rated", true);
                editor2.apply();
                Function0<Unit> onClickNoThank = ((RateDialog) this.listener).getOnClickNoThank();
                if (onClickNoThank != null) {
                    Unit result2 = (Unit) onClickNoThank.invoke();
                }
            break;
            case 2:
                if (RatingPreferences.instance == null) {
                    RatingPreferences.instance = new RatingPreferences();
                }
                RatingPreferences ratingPreferences3 = RatingPreferences.instance;
                Intrinsics.checkNotNull(ratingPreferences3);
                SharedPreferences.Editor editor3 = ratingPreferences3.preferences.edit();
                // TimeShowRating is set 1,800,000 ms ahead, which is 30 minutes; a click at time T
                // stores T + 1800000.
                editor3.putLong("TimeShowRating", System.currentTimeMillis() + ((long) 1800000));
                editor3.apply();
                Function0<Unit> onClickLater = ((RateDialog) this.listener).getOnClickLater();
                if (onClickLater != null) {
                    Unit result3 = (Unit) onClickLater.invoke();
                }
            break;
            default:
                throw null;
        }

    }

    public RatingDialogClickListener(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
