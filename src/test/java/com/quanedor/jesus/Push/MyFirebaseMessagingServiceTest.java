/*
 * Robolectric tests for the push service. push() puts key/value pairs into a Bundle, wraps it in a
 * PushMessage, passes it to onMessageReceived and idles the main looper for a second. posted()
 * checks that exactly one notification was posted and returns it. The tests cover copying push
 * fields into AppSettings, dropping transport keys, the promo notification from Android 10 on, the
 * AutoPlayActivity start below Android 10, and the picture notification with and without its file.
 * setUp clears the push fields, and tearDown deletes the written picture and restores
 * currentWallpaper.
 */
package com.quanedor.jesus.Push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.christmas.R;
import com.quanedor.jesus.APKInstaller.AutoPlayActivity;
import com.quanedor.jesus.Activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import config.AppSettings;
import messaging.PushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /** The app's data folder, where the picture notification reads the current picture. */
    static final File DATA = new File("/data/data/com.quanedor.christmas/files/data/");
    Application app;
    MyFirebaseMessagingService service;
    File picture;
    /**
     * JUnit builds a new instance per test, so this holds the value from before the test changed
     * it.
     */
    String wallpaper = AppSettings.currentWallpaper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Cleared so fields copied by one push cannot satisfy another test's asserts.
        AppSettings.imageUrls = AppSettings.pushMessage = AppSettings.pushPackages = "";
        AppSettings.pushType = AppSettings.notificationType = 0;
    }

    @After
    public void tearDown() {
        // Only the picture-notification test sets this, so other tests skip the delete.
        if (picture != null) picture.delete();
        AppSettings.currentWallpaper = wallpaper;
    }

    static String png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40x20 PNG, so decoding it gives a bitmap.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    PushMessage push(String... keyValues) {
        Bundle bundle = new Bundle();
        // keyValues must have an even length; an odd length makes keyValues[i + 1] throw.
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        PushMessage message = new PushMessage(bundle);
        service.onMessageReceived(message);
        // Idles a full second so work the service posts with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return message;
    }

    Notification posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist, and it is the one returned.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void copiesDataFieldsAndSkipsTransportKeys() {
        PushMessage message = push("title", "Hi", "id", "7", "image", "[\"u1;u2;u3\"]", "push_pkg", "a.b;c.d;e.f",
                "msg", "Hello", "push_type", "auto_download", "notification_type", "type_activity",
                "from", "123", "google.message_id", "m1", "gcm.n.e", "1", "collapse_key", "k", "message_type", "t");
        // from, google.message_id, gcm.n.e, collapse_key and message_type are dropped; only the
        // app's own keys stay.
        assertEquals(new HashSet<>(Arrays.asList("title", "id", "image", "push_pkg", "msg", "push_type", "notification_type")),
                message.data.keySet());
        // The surrounding bracket and quotes are removed, and the semicolon-separated URLs are
        // stored as one string.
        assertEquals("u1;u2;u3", AppSettings.imageUrls);
        assertEquals("a.b;c.d;e.f", AppSettings.pushPackages);
        assertEquals("Hello", AppSettings.pushMessage);
        // push_type auto_download is stored as 2.
        assertEquals(2, AppSettings.pushType);
        // From Android 10 on an activity request becomes a notification request.
        assertEquals(0, AppSettings.notificationType);
        // auto_download shows nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void playActivityRequestPostsPromoNotificationFromAndroid10() throws Exception {
        File dir = app.getCacheDir();
        // Three local PNG paths joined by semicolons, as in an image list.
        String images = png(new File(dir, "a.png")) + ";" + png(new File(dir, "b.png")) + ";" + png(new File(dir, "c.png"));
        push("push_type", "Play", "notification_type", "type_activity", "msg", "Our apps",
                "push_pkg", "com.one; com.two ;com.three", "image", images);
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification notification = posted();
        assertEquals(R.layout.remote_view_promo, notification.bigContentView.getLayoutId());
        View view = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Our apps", ((TextView) view.findViewById(R.id.tb_message)).getText().toString());
        for (int id : new int[] {R.id.img_1, R.id.img_2, R.id.img_3}) {
            // Each of the three images was decoded from its file, so every image view has a
            // drawable.
            assertNotNull(((ImageView) view.findViewById(id)).getDrawable());
        }
        // The second shop button matches the second package in push_pkg.
        view.findViewById(R.id.bt_shop_2).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.two", store.getDataString());
    }

    @Test
    public void playActivityRequestOpensAutoPlayActivityBelowAndroid10() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P, below Android 10, and restored in finally so other tests see the
        // real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            push("push_type", "Play", "notification_type", "type_activity");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoPlayActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly these two.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY, started.getFlags());
    }

    @Test
    public void otherTypePostsPictureNotificationOpeningMain() throws Exception {
        AppSettings.currentWallpaper = "push_test_picture";
        // The file name comes from getImageFileName for the wallpaper set on the line before.
        picture = new File(DATA, AppSettings.getImageFileName());
        png(picture);
        push("push_type", "News", "notification_type", "type_notification", "msg", "New picture");
        Notification notification = posted();
        assertEquals(R.layout.remote_view_notification, notification.bigContentView.getLayoutId());
        View view = notification.bigContentView.apply(app, new FrameLayout(app));
        assertNotNull(((ImageView) view.findViewById(R.id.img_promo)).getDrawable());
        // Tapping the picture opens MainActivity with from set to 0.
        view.findViewById(R.id.img_promo).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("from", -1));
    }

    @Test
    public void pictureNotificationWithoutItsPicturePostsTheMessage() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on Android
        AppSettings.currentWallpaper = "push_missing_picture";
        push("push_type", "News", "notification_type", "type_notification", "msg", "New picture");
        Notification notification = posted();
        // Even without a picture the notification uses the app's channel and shows the message
        // text.
        assertEquals(AppSettings.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        View view = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("New picture", ((TextView) view.findViewById(R.id.tb_message)).getText().toString());
    }
}
