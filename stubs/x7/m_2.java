// Stand-in for Play Core: the service connection manager (obfuscated name).
package x7;

public class m_2 {
    /** Binds and runs the request; here it runs at once. */
    public void b(z7.e_2 request, c8.j_2 source) {
        request.run();
    }
}
