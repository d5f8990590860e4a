// Stand-in for Play Core tasks: TaskCompletionSource (obfuscated name).
package c8;

public class j_2 {
    public final m_2 a = new m_2();
}
