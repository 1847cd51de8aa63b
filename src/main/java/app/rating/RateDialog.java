/*
 * Inflates its own layout into itself, fills its parent, and wires the three buttons to
 * RatingDialogClickListener, which tells them apart by the index 0, 1 or 2 and is given the
 * dialog. The three actions are plain fields with getters and setters, and they stay null until
 * the screen sets them.
 */
package app.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvevex.photovideomaker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.RatingDialogClickListener;

/**
 * The rate-the-app overlay that Home lays over its screen: "rate us", "no thanks" and "later",
 * each running the action the screen sets.
 */
public final class RateDialog extends ConstraintLayout {
    private Function0<Unit> onClickRateUs;
    private Function0<Unit> onClickNoThank;
    private Function0<Unit> onClickLater;

    public RateDialog(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_rate_dialog, this);
        // MATCH_PARENT in both directions, so the overlay covers the whole area it is added to.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        findViewById(R.id.btnRateUs).setOnClickListener(new RatingDialogClickListener(0, this));
        findViewById(R.id.btnNoThanks).setOnClickListener(new RatingDialogClickListener(1, this));
        findViewById(R.id.btnLater).setOnClickListener(new RatingDialogClickListener(2, this));
    }

    /**
     * Lets code outside the view look up the inflated buttons by id.
     */
    public View findDialogView(int id) {
        return findViewById(id);
    }

    public Function0<Unit> getOnClickRateUs() {
        return onClickRateUs;
    }

    public void setOnClickRateUs(Function0<Unit> onClickRateUs) {
        this.onClickRateUs = onClickRateUs;
    }

    public Function0<Unit> getOnClickNoThank() {
        return onClickNoThank;
    }

    public void setOnClickNoThank(Function0<Unit> onClickNoThank) {
        this.onClickNoThank = onClickNoThank;
    }

    public Function0<Unit> getOnClickLater() {
        return onClickLater;
    }

    public void setOnClickLater(Function0<Unit> onClickLater) {
        this.onClickLater = onClickLater;
    }
}
