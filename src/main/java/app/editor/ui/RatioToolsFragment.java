/*
 * Fragment for choosing the video aspect ratio among four modes. onCreate takes the
 * activity-scoped EditVideoViewModel; onViewCreated saves the current ratioMode into backupRatio,
 * wires apply, cancel and the four option groups, and highlights the current choice.
 * highlightSelectedRatio first resets every icon and label to the inactive look, then switches the
 * one matching ratioMode to its active icon and pink text; the RatioClickAction handlers get codes
 * 1 to 4 matching those mode values.
 */
package app.editor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorvevex.photovideomaker.R;

import app.slideshow.EditVideoViewModel;
import app.base.ViewUtils;
import unnamed.RatioClickAction;

public final class RatioToolsFragment extends Fragment {
    public View viewFragment;
    /**
     * Set in onCreate; onViewCreated and highlightSelectedRatio dereference it, so onCreate must
     * run first.
     */
    public EditVideoViewModel editVideoViewModel;


    /**
     * Puts all four options in their inactive state, with inactive drawables and white labels; it
     * needs viewFragment, so it only works after onViewCreated.
     */
    public final void resetRatioIcons() {
        ImageView imgFree = viewFragment.findViewById(R.id.img_Free);
        imgFree.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ratio_free_inactive));

        ImageView imgSquare = viewFragment.findViewById(R.id.img_Square);
        imgSquare.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ic_ratio_square_inactive));

        ImageView imgWideScreen = viewFragment.findViewById(R.id.img_WideScreen);
        imgWideScreen.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ic_ratio_wide_screen_inactive));


        ImageView imgVertical = viewFragment.findViewById(R.id.img_Vertical);
        imgVertical.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ic_ratio_vertical_inactive));

        TextView free = viewFragment.findViewById(R.id.txtFree);
        free.setTextColor(ContextCompat.getColor(viewFragment.getContext(), R.color.white));

        TextView square = viewFragment.findViewById(R.id.txtSquare);
        square.setTextColor(ContextCompat.getColor(viewFragment.getContext(), R.color.white));

        TextView wideScreen = viewFragment.findViewById(R.id.txtWideScreen);
        wideScreen.setTextColor(ContextCompat.getColor(viewFragment.getContext(), R.color.white));

        TextView vertical = viewFragment.findViewById(R.id.txtVertical);
        vertical.setTextColor(ContextCompat.getColor(viewFragment.getContext(), R.color.white));

    }

    /**
     * Runs resetRatioIcons first so a previously highlighted option does not stay active.
     */
    public final void highlightSelectedRatio() {

        resetRatioIcons();
        // Stays null for a ratioMode outside 1 to 4, so nothing is highlighted; for example
        // ratioMode 5 leaves every option white and inactive.
        TextView textView = null;

        // 1 = free, 2 = square, 3 = wide screen, 4 = vertical
        switch (editVideoViewModel.ratioMode) {
            // Each case swaps its option's drawable to the active variant and remembers its label
            // for the colour change below.
            case 1:
                ImageView imgFree = viewFragment.findViewById(R.id.img_Free);
                imgFree.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ratio_free_active));
                textView = viewFragment.findViewById(R.id.txtFree);
                break;
            case 2:
                ImageView imgSquare = viewFragment.findViewById(R.id.img_Square);
                imgSquare.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ic_ratio_square_active));
                textView = viewFragment.findViewById(R.id.txtSquare);
                break;
            case 3:
                ImageView imgWideScreen = viewFragment.findViewById(R.id.img_WideScreen);
                imgWideScreen.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ic_ratio_wide_screen_active));
                textView = viewFragment.findViewById(R.id.txtWideScreen);
                break;
            case 4:
                ImageView imgVertical = viewFragment.findViewById(R.id.img_Vertical);
                imgVertical.setImageDrawable(viewFragment.getContext().getDrawable(R.drawable.ic_ratio_vertical_active));
                textView = viewFragment.findViewById(R.id.txtVertical);
                break;
        }
        if (textView != null) {
            // One setTextColor after the switch covers all four cases.
            textView.setTextColor(ContextCompat.getColor(viewFragment.getContext(), R.color.pinkColor));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewFragment = view;

        // Snapshot of ratioMode taken each time the view is created, before any option can be
        // clicked.
        editVideoViewModel.backupRatio = editVideoViewModel.ratioMode;

        TextView txtHeader = viewFragment.findViewById(R.id.titleHeader);
        txtHeader.setText(getString(R.string.ratio));

        AppCompatImageView btnApply = viewFragment.findViewById(R.id.btnApply);
        // Apply uses RatioClickAction with code 0, while cancel uses a separate EditVideoOpenerB
        // handler.
        ViewUtils.setOnSingleClickListener(btnApply, new RatioClickAction(0, this));
        AppCompatImageView btnCancel = viewFragment.findViewById(R.id.btnCancel);
        ViewUtils.setOnSingleClickListener(btnCancel, new EditVideoOpenerB(this));

        resetRatioIcons();
        highlightSelectedRatio();

        ConstraintLayout freeLayout = viewFragment.findViewById(R.id.groupFree);
        // Codes 1 to 4 passed here match the ratioMode values highlightSelectedRatio recognises,
        // e.g. square is 2.
        ViewUtils.setOnSingleClickListener(freeLayout, new RatioClickAction(1, this));

        ConstraintLayout squareLayout = viewFragment.findViewById(R.id.groupSquare);
        ViewUtils.setOnSingleClickListener(squareLayout, new RatioClickAction(2, this));

        ConstraintLayout wideScreenLayout = viewFragment.findViewById(R.id.groupWideScreen);
        ViewUtils.setOnSingleClickListener(wideScreenLayout, new RatioClickAction(3, this));

        ConstraintLayout verticalLayout = viewFragment.findViewById(R.id.groupVertical);
        ViewUtils.setOnSingleClickListener(verticalLayout, new RatioClickAction(4, this));
    }

    /**
     * Static accessor for handlers outside the class that need the view model.
     */
    public static final EditVideoViewModel getEditVideoViewModel(RatioToolsFragment fragment) {
        return fragment.editVideoViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if (getActivity() != null) {
                // Activity scope makes this the same instance any other user of this activity's
                // ViewModelProvider gets.
                editVideoViewModel = new ViewModelProvider(getActivity()).get(EditVideoViewModel.class);
            } else {
                throw new Exception("Invalid Activity");
            }
        } catch (Throwable thrown) {
            // The missing-activity exception and any other throwable from onCreate are rethrown
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.layout_ratio_video_tools, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
