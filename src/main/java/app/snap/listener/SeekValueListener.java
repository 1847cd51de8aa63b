/*
 * Callback that receives an int position value.
 */
package app.snap.listener;

/**
 * Told the new position each time the snapped page of a list changes.
 */
public interface SeekValueListener {
    void onValueChanged(int value);
}
