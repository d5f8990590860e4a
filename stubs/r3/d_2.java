// Stand-in for Glide: ObjectKey (obfuscated name).
package r3;

public class d_2 implements v2.e_2 {
    public d_2(Object object) {
    }
}
