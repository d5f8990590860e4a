// Stand-in for Play Core app update: AppUpdateManagerFactory's holder (obfuscated name).
package r7;

public class d_2 {
    public static e_2 q;
}
