// Stands in for com.daasuu.mp4compose.FillMode (Mp4Composer-android), which is not served here:
// how the source frame is fitted into the output size. Only the mode the app uses.
package com.daasuu.mp4compose;

public enum FillMode {
    PRESERVE_ASPECT_FIT
}
