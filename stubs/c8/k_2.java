// Stand-in for Play Core tasks: the listener queue of a task (obfuscated name).
package c8;

import java.util.ArrayList;

public class k_2 {
    private final ArrayList<h_2> queue = new ArrayList<>();

    /** Adds a listener. */
    public synchronized void a(h_2 listener) {
        queue.add(listener);
    }

    /** Flushes the queue for a completed task: each listener runs once. */
    public void b(m_2<?> task) {
        ArrayList<h_2> run;
        synchronized (this) {
            run = new ArrayList<>(queue);
            queue.clear();
        }
        for (h_2 listener : run) listener.a(task);
    }
}
