package callbacks;

/** The same callback as app.callback.Callback, under the name Splash imports. */
public interface Callback<T> extends app.callback.Callback<T> {
}
