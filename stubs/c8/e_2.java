// Stand-in for Play Core tasks: queued OnCompleteListener on an executor (obfuscated name).
package c8;

public class e_2 implements h_2 {
    private final l_2 executor;
    private final a_2 listener;

    public e_2(l_2 executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(m_2<?> task) {
        executor.execute(() -> listener.a(task));
    }
}
