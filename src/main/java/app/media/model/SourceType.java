/*
 * Lists the two places a media item can come from: online or local.
 */
package app.media.model;

public enum SourceType {
    ONLINE, LOCAL
}
