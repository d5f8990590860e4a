/*
 * Has one abstract method, so a lambda can implement it.
 */
package app.callback;

/** Told when the remote config fetch has completed. */
public interface Listener {
    void onCompleted();
}
