// Stand-in for Google Mobile Ads native loader-builder factory: d() gives a builder that loads nothing.
package r4;

import android.content.Context;

import com.google.android.gms.internal.ads.fu;

public class j_2 {
    public j_2(Object clientApi, Context context, String adUnitId, fu adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new g0_2() {
            public void U1(com.google.android.gms.internal.ads.dp listener) {
            }

            public a3_2 d() {
                return new a3_2(new b3_2());
            }
        };
    }
}
