// Stand-in for Play Core app update: the AppUpdateManager provider (obfuscated name).
package r7;

import android.content.Context;

public class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    /** get(). */
    public Object a_8() {
        return new b_2(context);
    }
}
