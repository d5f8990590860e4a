// Stand-in for Play Core tasks: Task implementation (obfuscated name).
package c8;

public class m_2<T> {
    /** Lock. */
    public final Object a = new Object();
    /** Listener queue. */
    public final k_2 b = new k_2();
    /** Complete. */
    public boolean c;
    /** Result. */
    public T d;
    /** Failure. */
    public Exception e;

    /** Delivers the queued listeners if the task is complete. */
    public void e() {
        synchronized (a) {
            if (!c) return;
        }
        b.b(this);
    }

    public boolean isSuccessful() {
        return c && e == null;
    }

    public T getResult() {
        return d;
    }

    public Exception getException() {
        return e;
    }

    /** Completes with a failure (TaskCompletionSource.setException). */
    public void setException(Exception exception) {
        synchronized (a) {
            if (c) throw new IllegalStateException("Task is already complete");
            c = true;
            e = exception;
        }
        b.b(this);
    }
}
