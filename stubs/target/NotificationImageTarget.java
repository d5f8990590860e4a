// Stand-in for Glide: NotificationTarget; puts the loaded bitmap into the RemoteViews and posts
// the notification.
package target;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

public class NotificationImageTarget {
    /** The notification id the callers inlined. */
    public static final int NOTIFICATION_ID = 1;
    public final Context context;
    public final int viewId;
    public final RemoteViews remoteViews;
    public final Notification notification;

    public NotificationImageTarget(Context context, int viewId, RemoteViews remoteViews, Notification notification) {
        this.context = context;
        this.viewId = viewId;
        this.remoteViews = remoteViews;
        this.notification = notification;
    }

    public void onResourceReady(Bitmap resource) {
        remoteViews.setImageViewBitmap(viewId, resource);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This always posts under id 1, whereas Glide's NotificationTarget takes the id, and an
        // optional tag, in its constructor.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
