/*
 * Logs a growing message at debug level.
 */
package app.support;

import android.util.Log;

/**
 * A helper the compiled code calls for logging.
 */
public final class OutlineSupport {
    private OutlineSupport() {
    }

    /** Appends the value and logs the whole text under the tag. */
    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        // Appends into the caller's builder, which keeps the value after the call returns.
        builder.append(value);
        Log.d(tag, builder.toString());
    }
}
