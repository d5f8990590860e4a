// Stand-in for Play services Tasks: Task, complete when created.
package app.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.executor.SuccessHandler;
import app.logging.FailureLogger;
import app.task.FetchListener;

/** The result of a Remote Config step: complete when created, with a value or a failure. */
public final class ConfigTask<T> {
    public final T result;
    public final Exception exception;

    private ConfigTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> ConfigTask<T> forResult(T result) {
        return new ConfigTask<>(result, null);
    }

    public static <T> ConfigTask<T> forException(Exception exception) {
        return new ConfigTask<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** Hands the result to onSuccess, or the failure to onFailure, on this thread. */
    public ConfigTask<T> thenOn(SuccessHandler onSuccess, FailureLogger onFailure) {
        if (isSuccessful()) onSuccess.onSuccess(result);
        else onFailure.onFailure(exception);
        return this;
    }

    /** Tells listener on the main thread, unless activity has been destroyed by then. */
    public void addListener(Activity activity, FetchListener listener) {
        // The listener only misses the call if the activity is destroyed by the time the post
        // runs; Play services instead drops an activity-scoped listener at the activity's onStop.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isDestroyed()) listener.onComplete(this);
        });
    }
}
