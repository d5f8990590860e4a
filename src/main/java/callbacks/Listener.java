package callbacks;

/** The same listener as app.callback.Listener, under the name Splash imports. */
public interface Listener extends app.callback.Listener {
}
