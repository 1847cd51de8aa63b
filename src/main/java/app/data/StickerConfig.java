package app.data;

import app.render.TextureRenderer;

/**
 * Holds a renderer with its start and end offsets.
 */
public final class StickerConfig {
    public final int startOffset;
    public final int endOffset;
    public final TextureRenderer stickerDrawer;

    // The path is not stored; it is checked, or defaulted when bit 8 of mask is set.
    public StickerConfig(final int startOffset,final int endOffset,final TextureRenderer stickerDrawer,final String path,final int mask) {
        // When mask bit 8 is set the path defaults to empty; otherwise the given path
        // must be non-null.
        String checkedPath = (mask & 8) != 0 ? "" : path;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickerDrawer, "stickerDrawer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkedPath, "path");
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.stickerDrawer = stickerDrawer;
    }
}
