package callback;

/** The same callback as app.callback.Callback, under the name Imagerchooser imports. */
public interface Callback<T> extends app.callback.Callback<T> {
}
