// Stand-in for Google Mobile Ads: AdRequest (k4.e_2) with its Builder (a_2); it carries the extras only.
package k4;

import android.os.Bundle;

public class e_2 {
    public final Bundle a;

    public e_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public final Bundle a = new Bundle();
    }
}
