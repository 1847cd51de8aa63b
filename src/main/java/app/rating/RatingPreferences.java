/*
 * Opens the private "rating" preferences file at construction through the application context, so
 * the application must exist first; instance is not assigned here.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvevex.photovideomaker.application.VideoMakerApplication;

/**
 * The rating prompt's saved state: "Rated" once the user rated or declined, "TimeShowRating" for
 * a prompt put off until later.
 */
public final class RatingPreferences {
    public static RatingPreferences instance;
    public final SharedPreferences preferences;

    public RatingPreferences() {
        preferences = VideoMakerApplication.getAppContext().getSharedPreferences("rating", Context.MODE_PRIVATE);
    }
}
