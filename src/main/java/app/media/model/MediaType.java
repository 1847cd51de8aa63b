/*
 * Lists the two media kinds a media item can be: video or photo.
 */
package app.media.model;

public enum MediaType {
    VIDEO, PHOTO
}
