// Stand-in for Play Core app update: AppUpdateOptions (obfuscated name).
package r7;

public class c_2 {
    /** defaultOptions(IMMEDIATE). */
    public static c_2 c() {
        return new c_2();
    }
}
