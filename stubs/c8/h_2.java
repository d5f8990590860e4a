// Stand-in for Play Core tasks: a queued listener entry (obfuscated name).
package c8;

public interface h_2 {
    void a(m_2<?> task);
}
