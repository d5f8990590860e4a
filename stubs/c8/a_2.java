// Stand-in for Play Core tasks: OnCompleteListener (obfuscated name).
package c8;

public interface a_2 {
    void a(m_2<?> task);
}
