/*
 * Maps each TransitionType to a new Transition carrying the type's shader resource and label.
 * Every call returns a fresh object, so code that compares transitions, such as the engine's
 * relink check and the list's outline, goes by resId rather than identity.
 */
package app.transition.model;

import com.lorvevex.photovideomaker.R;

/**
 * Builds the GL transitions of the editors. Templates and the transition lists pick a type by its
 * index in TransitionType, so the order stays fixed: NONE (a plain cut) first.
 */
public final class TransitionFactory {
    private TransitionFactory() {
    }

    public static Transition createTransition(TransitionType type) {
        // Returns a new Transition on each call; two calls for the same type give different
        // objects with the same resId.
        return new Transition(type.resId, type.label);
    }

    /** Each type with the raw resource of its shader and the name shown in the lists. */
    public enum TransitionType {
        /**
         * Positions are the indices stored by templates and lists, so new types go after WIND, and
         * no type may be removed or reordered. NONE at index 0 uses the same resource as the
         * Transition default.
         */
        NONE(R.raw.transition_none, "None"),
        FADE(R.raw.transition_fade, "Fade"),
        FADE_BLACK(R.raw.transition_fade_black, "Fade black"),
        FADE_WHITE(R.raw.transition_fade_white, "Fade white"),
        SLIDE_LEFT(R.raw.transition_slide_left, "Slide left"),
        SLIDE_RIGHT(R.raw.transition_slide_right, "Slide right"),
        SLIDE_UP(R.raw.transition_slide_up, "Slide up"),
        SLIDE_DOWN(R.raw.transition_slide_down, "Slide down"),
        PUSH_LEFT(R.raw.transition_push_left, "Push left"),
        PUSH_RIGHT(R.raw.transition_push_right, "Push right"),
        PUSH_UP(R.raw.transition_push_up, "Push up"),
        PUSH_DOWN(R.raw.transition_push_down, "Push down"),
        WIPE_LEFT(R.raw.transition_wipe_left, "Wipe left"),
        WIPE_RIGHT(R.raw.transition_wipe_right, "Wipe right"),
        WIPE_UP(R.raw.transition_wipe_up, "Wipe up"),
        WIPE_DOWN(R.raw.transition_wipe_down, "Wipe down"),
        CIRCLE_OPEN(R.raw.transition_circle_open, "Circle open"),
        CIRCLE_CLOSE(R.raw.transition_circle_close, "Circle close"),
        DIAMOND(R.raw.transition_diamond, "Diamond"),
        ZOOM_IN(R.raw.transition_zoom_in, "Zoom in"),
        ZOOM_OUT(R.raw.transition_zoom_out, "Zoom out"),
        ROTATE(R.raw.transition_rotate, "Rotate"),
        SPIN(R.raw.transition_spin, "Spin"),
        PIXELATE(R.raw.transition_pixelate, "Pixelate"),
        MOSAIC(R.raw.transition_mosaic, "Mosaic"),
        /**
         * Labels need not match constant names: this one shows as "Blinds", and FLIP_HORIZONTAL
         * shows as "Flip".
         */
        BLINDS_HORIZONTAL(R.raw.transition_blinds_horizontal, "Blinds"),
        BLINDS_VERTICAL(R.raw.transition_blinds_vertical, "Blinds vertical"),
        CHECKERBOARD(R.raw.transition_checkerboard, "Checkerboard"),
        CLOCK(R.raw.transition_clock, "Clock"),
        HEART(R.raw.transition_heart, "Heart"),
        CROSS(R.raw.transition_cross, "Cross"),
        DOOR_OPEN(R.raw.transition_door_open, "Door open"),
        DOOR_CLOSE(R.raw.transition_door_close, "Door close"),
        SPLIT(R.raw.transition_split, "Split"),
        RIPPLE(R.raw.transition_ripple, "Ripple"),
        WAVE(R.raw.transition_wave, "Wave"),
        SWIRL(R.raw.transition_swirl, "Swirl"),
        DREAMY(R.raw.transition_dreamy, "Dreamy"),
        BURN(R.raw.transition_burn, "Burn"),
        DISSOLVE(R.raw.transition_dissolve, "Dissolve"),
        LUMA(R.raw.transition_luma, "Luma"),
        COLOR_PHASE(R.raw.transition_color_phase, "Color phase"),
        GLITCH(R.raw.transition_glitch, "Glitch"),
        SQUEEZE(R.raw.transition_squeeze, "Squeeze"),
        FLIP_HORIZONTAL(R.raw.transition_flip_horizontal, "Flip"),
        FLIP_VERTICAL(R.raw.transition_flip_vertical, "Flip vertical"),
        CORNER_WIPE(R.raw.transition_corner_wipe, "Corner wipe"),
        DIAGONAL_WIPE(R.raw.transition_diagonal_wipe, "Diagonal wipe"),
        TRIANGLE(R.raw.transition_triangle, "Triangle"),
        SLICES(R.raw.transition_slices, "Slices"),
        STRIPES(R.raw.transition_stripes, "Stripes"),
        SQUARES(R.raw.transition_squares, "Squares"),
        DOTS(R.raw.transition_dots, "Dots"),
        BOUNCE(R.raw.transition_bounce, "Bounce"),
        ZOOM_BLUR(R.raw.transition_zoom_blur, "Zoom blur"),
        LINEAR_BLUR(R.raw.transition_linear_blur, "Linear blur"),
        MORPH(R.raw.transition_morph, "Morph"),
        FLASH(R.raw.transition_flash, "Flash"),
        RANDOM_SQUARES(R.raw.transition_random_squares, "Random squares"),
        WIND(R.raw.transition_wind, "Wind");

        /**
         * Distinct resources are what tell types apart. The list outlines rows whose resId equals
         * the selected one, and the engine relinks only when resId changes, so two types sharing a
         * resource would look the same to both.
         */
        public final int resId;
        /**
         * Shown in the transition list and stored as Transition.transitionName.
         */
        public final String label;

        TransitionType(int resId, String label) {
            this.resId = resId;
            this.label = label;
        }
    }
}
