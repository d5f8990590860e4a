// Stand-in for an R8 API outline (NotificationCompat, API 24): one platform call.
package bb;

import android.app.Notification;
import android.widget.RemoteViews;

public class NotificationHelper {
    public static void applyCustomView(Notification.Builder builder, RemoteViews views) {
        builder.setCustomBigContentView(views);
    }
}
