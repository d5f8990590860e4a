// Stand-in for the AndEngine-style engine: TimerHandler, calls back after a time, once or repeating.
package app.timer;

public class TimedAction {
    public final float seconds;
    public final boolean repeat;
    public final TimedCallback callback;
    public float elapsed;
    public boolean done;

    public TimedAction(float seconds, boolean repeat, TimedCallback callback) {
        this.seconds = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    /** Fires at most once per tick, as AndEngine's TimerHandler does. */
    public void onUpdate(float dt) {
        if (done) return;
        elapsed += dt;
        if (elapsed >= seconds) {
            if (repeat) elapsed -= seconds;
            else done = true;
            callback.onTick();
        }
    }
}
