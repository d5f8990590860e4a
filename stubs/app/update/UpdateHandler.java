// Stand-in for the AndEngine-style engine: RunnableHandler, runnables posted to the update thread.
package app.update;

import java.util.ArrayList;

public class UpdateHandler {
    public final ArrayList<Runnable> runnables = new ArrayList<>();

    /** Runs and drops what was posted before this tick. */
    public void onUpdate() {
        ArrayList<Runnable> now;
        synchronized (this) {
            now = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable r : now) r.run();
    }
}
