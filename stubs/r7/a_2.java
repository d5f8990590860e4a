// Stand-in for Play Core app update: AppUpdateInfo (obfuscated name).
package r7;

public class a_2 {
    /** updateAvailability (2 = available, 3 = developer-triggered update in progress). */
    public int a;

    /** The pending intent for the given options; none here. */
    public Object a(c_2 options) {
        return null;
    }
}
