// Stand-in for Glide: AndroidResourceSignature (obfuscated name), night mode plus app version key.
package r3;

public class a_2 implements v2.e_2 {
    public a_2(int nightMode, v2.e_2 applicationVersion) {
    }
}
