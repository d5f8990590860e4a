package callbacks;

/** The same listener as consent.Callback, under the name Splash imports. */
public interface StatusListener extends consent.Callback {
}
