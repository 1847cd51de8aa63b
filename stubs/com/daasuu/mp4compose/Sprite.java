// Stands in for the sprite (sticker) class of the app's modified Mp4Composer fork, which has no
// upstream and is not served here: a Kotlin data class, so its constructor takes a defaults mask
// last. A sticker image drawn over the clip from start to end (ms); the stand-in renderer keeps
// it but draws nothing.
package com.daasuu.mp4compose;

import android.graphics.Bitmap;

public class Sprite {

    public final int id;
    public final String path;
    public long start;
    public long end;
    public final Bitmap bitmap;
    public final boolean loaded;
    public final int width;
    public final int height;

    // Each set bit of mask gives that argument its default: 16 bitmap (null), 32 loaded (false),
    // 64 width (0), 128 height (0).
    public Sprite(int id, String path, long start, long end, Bitmap bitmap, boolean loaded, int width, int height, int mask) {
        this.id = id;
        this.path = path;
        this.start = start;
        this.end = end;
        this.bitmap = (mask & 16) != 0 ? null : bitmap;
        this.loaded = (mask & 32) == 0 && loaded;
        this.width = (mask & 64) != 0 ? 0 : width;
        this.height = (mask & 128) != 0 ? 0 : height;
    }
}
