package app.data;

import app.render.TextureRenderer;

/**
 * Holds a renderer with its start and end offsets.
 */
public final class StickerConfig {
    public final int startOffset;
    public final int endOffset;
    public final TextureRenderer stickerDrawer;

    // The path is not stored; only its default (bit 8 of mask) passes the check.
    public StickerConfig(final int startOffset,final int endOffset,final TextureRenderer stickerDrawer,final String path,final int mask) {
        // A path is accepted only when mask bit 8 is set; otherwise the check below throws
        // whatever path is given.
        String checkedPath = (mask & 8) != 0 ? "" : null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickerDrawer, "stickerDrawer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkedPath, "path");
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.stickerDrawer = stickerDrawer;
    }
}
