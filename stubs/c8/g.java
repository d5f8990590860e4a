// Stand-in for Play Core tasks: queued OnSuccessListener on an executor; runs only on success.
package c8;

public class g implements h_2 {
    private final l_2 executor;
    private final c_2 listener;

    public g(l_2 executor, c_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(m_2<?> task) {
        if (task.isSuccessful()) executor.execute(() -> listener.b(task.getResult()));
    }
}
