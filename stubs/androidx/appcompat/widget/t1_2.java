// Stand-in for an R8 API outline (API 21 Notification.Builder setter): one platform call.
package androidx.appcompat.widget;

import android.app.Notification;

public class t1_2 {
    public static void d(Notification.Builder builder) {
        builder.setCategory(Notification.CATEGORY_SERVICE);
    }
}
