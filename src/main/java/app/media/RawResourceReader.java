/*
 * Reads a raw Android resource as text, line by line, appending a newline after every line. The
 * loop has no normal exit: the end of the stream and any read error both raise an exception, and
 * the catch returns the text gathered so far.
 */
package app.media;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class RawResourceReader {

    public static final String readRawResource(Context context, int resourceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        InputStream openRawResource = context.getResources().openRawResource(resourceId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openRawResource, "context.resources.openRawResource(resourceId)");
        // InputStreamReader without a charset decodes with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource));
        StringBuilder sb = new StringBuilder();
        while (true) {
            try {
                String line = bufferedReader.readLine();
                // a null line at the end of the stream fails this check and ends the loop
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(line, "it");
                sb.append(line);
                sb.append("\n");
            } catch (Exception e) {
                String body = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(body, "body.toString()");
                return body;
            }
        }
    }
}
