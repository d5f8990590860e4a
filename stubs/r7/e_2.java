// Stand-in for Play Core app update: the component holding the manager provider (obfuscated name).
package r7;

public class e_2 {
    public final h_2 a;

    public e_2(h_2 provider) {
        a = provider;
    }
}
