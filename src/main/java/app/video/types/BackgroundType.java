/*
 * Four kinds of background; BackgroundSettings parcels them by name, not by position in this list.
 */
package app.video.types;

/**
 * What fills the area around the picture: the blurred picture itself (DEFAULT and BLUR), a
 * blurred picked image (IMAGE) or a plain colour (COLOR).
 */
public enum BackgroundType {
    DEFAULT,
    IMAGE,
    COLOR,
    BLUR
}
