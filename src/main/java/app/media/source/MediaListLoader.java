package app.media.source;

import app.data.MediaData;
import app.media.model.MediaType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Where the pickers get the device's photos and videos from (bound to LocalMediaLoader).
 */
public interface MediaListLoader {
    /**
     * Lists every file of the given type, newest first, and hands the list to the callback. It
     * reads the device's media index, so callers run it off the main thread.
     */
    void loadMedia(MediaType mediaType, Function1<? super ArrayList<MediaData>, Unit> callback);
}
