/*
 * The default no-op methods let an implementor override only onResult.
 */
package app.callback;

/** Told when a background job has finished; the value says whether it succeeded. */
public interface Callback<T> {
    void onResult(T value);

    default void onStarted() {
    }

    default void onSettingsReloaded() {
    }
}
