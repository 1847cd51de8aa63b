/*
 * Reads a media file's duration through MediaMetadataRetriever. It exposes the result both as a
 * plain method and as a Kotlin one-argument function.
 */
package app.music.viewmodel;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DurationReader extends Lambda<Long> implements Function1<String, Long> {
    public final Context context;

    public final long readDurationMs(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // The path is handed to the retriever as a Uri together with the context.
        Uri uri = Uri.parse(path);
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(path)");
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(context, uri);
        String durationStr = mmr.extractMetadata(9);
        // A missing value fails this null check before parsing. The text is parsed as a whole
        // number of milliseconds.
        Intrinsics.checkNotNullExpressionValue(durationStr, "mmr.extractMetadata(Medi\u2026er.METADATA_KEY_DURATION)");
        return Long.parseLong(durationStr);
    }

    @Override // kotlin.jvm.functions.Function1
    public Long invoke(String str) {
        // Boxes the result so an instance can be passed wherever a Function1<String, Long> is
        // expected.
        return Long.valueOf(readDurationMs(str));
    }

    public DurationReader(Context context) {
        super(1);
        this.context = context;
    }
}
