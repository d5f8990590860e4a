// Stand-in for the AndEngine-style engine: ITimerCallback.
package app.timer;

public interface TimedCallback {
    void onTick();
}
