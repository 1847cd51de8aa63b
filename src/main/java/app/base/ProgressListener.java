/*
 * Callback for a float progress value and for an integer position change.
 */
package app.base;

public interface ProgressListener {
    void onProgress(float f);

    void onPositionChanged(int i);
}
