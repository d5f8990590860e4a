// Stand-in for an R8 API outline (API 26 Notification.Builder.setChannelId): one platform call.
package androidx.appcompat.widget;

import android.app.Notification;

import config.AppSettings;

public class w0_2 {
    public static void d(Notification.Builder builder) {
        builder.setChannelId(AppSettings.NOTIFICATION_CHANNEL_ID);
    }
}
