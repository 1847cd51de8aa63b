/*
 * Looks the URL up afresh on every call; the resource string is only the default, returned when
 * the preferences file has no entry under KEY.
 */
package app.network;

import android.content.Context;

import com.lorvevex.photovideomaker.R;

/**
 * The base URL of the music and sample server: the string resource base_url, unless the "server"
 * preferences hold another one under "base_url" (runs and tests point it at this machine).
 */
public final class BaseUrl {
    public static final String PREFS = "server";
    public static final String KEY = "base_url";

    private BaseUrl() {
    }

    public static String get(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY, context.getString(R.string.base_url));
    }
}
