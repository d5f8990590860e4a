/*
 * Receives push messages, copies their string payload into static AppSettings fields, and then
 * either posts a custom notification or opens an activity. onMessageReceived builds the payload
 * map from the message bundle, maps keys such as image, push_pkg, msg, push_type and
 * notification_type onto those fields, and dispatches on the resulting pushType and
 * notificationType. showNotification reads the same fields back, so it depends on
 * onMessageReceived having set them first. Because the fields are static, a value that one message
 * leaves unset stays from an earlier message. Views that wait on image loads are handed to image
 * targets together with the notification, while views filled directly are posted at the end of
 * showNotification.
 */
package com.quanedor.jesus.Push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.appcompat.widget.w0_2;

import bb.NotificationHelper;

import cache.CacheStrategy;

import collection.CompactMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.quanedor.christmas.R;
import com.quanedor.jesus.APKInstaller.AutoPlayActivity;
import com.quanedor.jesus.APKInstaller.NotificationActivity;
import com.quanedor.jesus.Activity.MainActivity;

import java.util.Map;
import java.util.concurrent.Executor;

import messaging.PushMessage;

import request.ImageOptions;

import config.AppSettings;

import target.NotificationImageTarget;

import util.CallbackExecutors;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Builds a view intent for the package's store page, for package a.b a uri ending in
     * details?id=a.b, with the web form of the same page used if the catch branch runs.
     */
    public static Intent buildStoreIntent(String appPackageName) {
        String marketUrl = "market://details?id=" + appPackageName;
        String normalUrl = "http://play.google.com/store/apps/details?id=" + appPackageName;
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(normalUrl));
        }
        return intent;
    }

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        // collect the developer-defined payload keys once
        if (remoteMessage.data == null) {
            CompactMap<String, String> payload = new CompactMap<>();
            Bundle extras = remoteMessage.bundle;
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String values are kept, and keys used by the messaging system itself (the
                // google. and gcm. prefixes, from, message_type, collapse_key) are dropped, so the
                // loop below sees only the sender's own keys.
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.")
                            && !key.equals("from")
                            && !key.equals("message_type")
                            && !key.equals("collapse_key")) {
                        payload.put(key, text);
                    }
                }
            }
            remoteMessage.data = payload;
        }

        // Each key is handled on its own, and keys not matched below are only logged.
        for (Map.Entry<String, String> entry : remoteMessage.data.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.d("sam debug", "key, " + key + " value " + value);
            if (key.equals("title")) {
                int ignoredColor = AppSettings.colorType2;
            }

            if (key.equals("image")) {
                // Quotes and square brackets are stripped, so ["a;b;c"] becomes a;b;c, the
                // semicolon list that showNotification splits into three urls.
                AppSettings.imageUrls = value;
                AppSettings.imageUrls = AppSettings.imageUrls.replaceAll("\"", "");
                AppSettings.imageUrls = AppSettings.imageUrls.replaceAll("\\[", "");
                AppSettings.imageUrls = AppSettings.imageUrls.replaceAll("]", "");
            }
            if (key.equals("id")) {
                int ignoredColor = AppSettings.colorType2;
            }

            if (key.equals("push_pkg")) {
                AppSettings.pushPackages = value;
            }

            if (key.equals("msg")) {
                AppSettings.pushMessage = value;
            }
            if (key.equals("push_type")) {
                // auto_download gives 2, Play gives 1 and any other value gives 0. Value 2 matches
                // neither branch after the loop, so such a message shows nothing from this method.
                if (value.equals("auto_download")) {
                    AppSettings.pushType = 2;
                } else if (value.equals("Play"))
                    AppSettings.pushType = 1; // show list of promo
                else
                    AppSettings.pushType = 0;
            }

            if (key.equals("notification_type")) {
                // An unknown value leaves notificationType as it was.
                if (value.equals("type_notification")) {
                    AppSettings.notificationType = 0; // show notification
                } else if (value.equals("type_activity")) {
                    AppSettings.notificationType = 1; // show activity if have
                }

                // On Android 10 and later, whenever this key is present, notificationType is
                // forced to 0, so a notification is shown instead of an activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppSettings.notificationType = 0;
                }
            }
        }
        // Dispatch uses whatever AppSettings holds after the loop, which may still come from
        // earlier messages.
        if (AppSettings.pushType == 0) {
            if (AppSettings.notificationType == 0) {
                // Failures while building or posting are caught and logged here, unlike the
                // pushType 1 call below, where they propagate out of onMessageReceived.
                try {
                    showNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent it = new Intent(this, NotificationActivity.class);
                // NEW_TASK lets an activity start from this service context. NO_HISTORY keeps the
                // activity off the back stack once the user leaves it.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (Intent.FLAG_ACTIVITY_NO_HISTORY | it.getFlags()));
                startActivity(it);
            }

        } else if (AppSettings.pushType == 1) {
            if (AppSettings.notificationType == 0) {
                showNotification();
            } else {
                Intent it = new Intent(this, AutoPlayActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (Intent.FLAG_ACTIVITY_NO_HISTORY | it.getFlags()));
                startActivity(it);
            }

        }


    }

    @Override
    public final void e(String token) {
        Log.d("sam debug", "onNewToken");
    }

    public final void showNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Built once here, before any custom view exists. The views made later are assigned
        // straight to this Notification object's bigContentView.
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(AppSettings.pushMessage + "!!!")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setTicker(getResources().getText(R.string.app_name))
                .setContentText(AppSettings.pushMessage);

        Notification notification = notificationBuilder.build();
        // Image targets post the notification once their image is in. Views set directly (below
        // Oreo, or a picture notification without its picture) are posted at the end.
        boolean postHere = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;

        // xem danh sach promo
        if (AppSettings.pushType == 1) {
            RemoteViews bimg1 = new RemoteViews(getPackageName(), R.layout.remote_view_promo);
            String[] pkgs = AppSettings.pushPackages.split(";");
            // Exactly three packages are required. Any other count clears the views, and the
            // method returns before posting anything.
            if (pkgs.length == 3) {
                if (!AppSettings.pushMessage.equals("")) {
                    bimg1.setTextViewText(R.id.tb_message, AppSettings.pushMessage);
                }

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    String[] split = AppSettings.imageUrls.split(";");
                    // With a url count other than three no target is created and postHere stays
                    // false, so nothing posts this notification.
                    if (split.length == 3) {
                        // load each promo image url straight into the notification views
                        NotificationImageTarget target1 = new NotificationImageTarget(getApplicationContext(), R.id.img_1, bimg1, notification);
                        RequestBuilder request1 = Glide.with(getApplicationContext()).k();
                        request1.V = split[0].trim();
                        request1.X = true;
                        Executor callbackExecutor = CallbackExecutors.MAIN_THREAD;
                        // Each request gets its own target bound to one image view id, and all
                        // three targets share the same views and notification.
                        request1.u(target1, request1, callbackExecutor);
                        NotificationImageTarget target2 = new NotificationImageTarget(getApplicationContext(), R.id.img_2, bimg1, notification);
                        RequestBuilder request2 = Glide.with(getApplicationContext()).k();
                        request2.V = split[1].trim();
                        request2.X = true;
                        request2.u(target2, request2, callbackExecutor);
                        NotificationImageTarget target3 = new NotificationImageTarget(getApplicationContext(), R.id.img_3, bimg1, notification);
                        RequestBuilder request3 = Glide.with(getApplicationContext()).k();
                        request3.V = split[2].trim();
                        request3.X = true;
                        request3.u(target3, request3, callbackExecutor);
                    }
                } else {
                    String[] split = AppSettings.imageUrls.split(";");
                    if (split.length == 3) {
                        //chuyen bitmap
                        Bitmap src1 = AppSettings.getPromoBitmap(split[0].trim(), pkgs[0].trim());
                        Bitmap src2 = AppSettings.getPromoBitmap(split[1].trim(), pkgs[1].trim());
                        Bitmap src3 = AppSettings.getPromoBitmap(split[2].trim(), pkgs[2].trim());
                        bimg1.setImageViewBitmap(R.id.img_1, src1);
                        bimg1.setImageViewBitmap(R.id.img_2, src2);
                        bimg1.setImageViewBitmap(R.id.img_3, src3);

                    } else {
                        bimg1 = null;
                    }
                }

                if (bimg1 != null) {
                    Intent shop1 = buildStoreIntent(pkgs[0].trim());
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // All three shop intents use request code 0, but their data uris differ by
                        // package, so they stay separate pending intents rather than replacing one
                        // another.
                        pendingIntent = PendingIntent.getActivity(this, 0, shop1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, 0, shop1, PendingIntent.FLAG_IMMUTABLE);
                    }
                    bimg1.setOnClickPendingIntent(R.id.bt_shop_1, pendingIntent);

                    Intent shop2 = buildStoreIntent(pkgs[1].trim());
                    PendingIntent pendingIntent2;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pendingIntent2 = PendingIntent.getActivity(this, 0, shop2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent2 = PendingIntent.getActivity(this, 0, shop2, PendingIntent.FLAG_IMMUTABLE);
                    }
                    bimg1.setOnClickPendingIntent(R.id.bt_shop_2, pendingIntent2);

                    Intent shop3 = buildStoreIntent(pkgs[2].trim());
                    PendingIntent pendingIntent3;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pendingIntent3 = PendingIntent.getActivity(this, 0, shop3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent3 = PendingIntent.getActivity(this, 0, shop3, PendingIntent.FLAG_IMMUTABLE);
                    }
                    bimg1.setOnClickPendingIntent(R.id.bt_shop_3, pendingIntent3);
                }
            } else {
                bimg1 = null;
            }

            // bigContentView is assigned even when it is null, and a null view ends the method
            // with no notification posted.
            notification.bigContentView = bimg1;
            if (bimg1 == null)
                return;

            // On Android 7 and later the builder also receives the custom view through
            // NotificationHelper before setContent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationHelper.applyCustomView(notificationBuilder, bimg1);
            }
            notificationBuilder.setContent(bimg1);


        } else {
            PendingIntent resultPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resultPendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(this, MainActivity.class).putExtra("from", 0),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                resultPendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(this, MainActivity.class).putExtra("from", 0),
                        PendingIntent.FLAG_IMMUTABLE
                );
            }
            RemoteViews bimg1 = new RemoteViews(getPackageName(), R.layout.remote_view_notification);
            // decodeFile returns null when the file is missing. The views are then set directly
            // without the picture, as below Oreo.
            Bitmap bmp = BitmapFactory.decodeFile("/data/data/com.quanedor.christmas/files/data/" + AppSettings.getImageFileName());

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && bmp != null) {
                NotificationImageTarget promoTarget = new NotificationImageTarget(getApplicationContext(), R.id.img_promo, bimg1, notification);

                RequestBuilder requestBuilder = Glide.with(getApplicationContext())
                        .k();
                requestBuilder.V = bmp;
                requestBuilder.X = true;

                // The load is sized to the file's own width and a fixed height of 155, so a file
                // 720 pixels wide loads at 720 by 155.
                int width = bmp.getWidth();
                RequestBuilder sizedRequest = (RequestBuilder) requestBuilder
                        .apply((ImageOptions) new ImageOptions().cacheStrategy(CacheStrategy.DEFAULT))
                        .override(width, 155);
                sizedRequest.u(promoTarget, sizedRequest, CallbackExecutors.MAIN_THREAD);
            } else {
                postHere = true;
                // The message text is set only in this branch, and an empty message keeps the
                // layout's own text.
                if (!AppSettings.pushMessage.equals("")) {
                    bimg1.setTextViewText(R.id.tb_message, AppSettings.pushMessage);
                }
                bimg1.setImageViewBitmap(R.id.img_promo, bmp);
            }
            // Both the picture and the first shop button open MainActivity with from set to 0.
            bimg1.setOnClickPendingIntent(R.id.img_promo, resultPendingIntent);
            bimg1.setOnClickPendingIntent(R.id.bt_shop_1, resultPendingIntent);
            notification.bigContentView = bimg1;
            notificationBuilder.setContent(bimg1);
        }

        // If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            w0_2.d(notificationBuilder);

            if (notificationManager != null) {
                // The channel is created on each call, and the platform allows re-creating a
                // channel whose id already exists.
                notificationManager.createNotificationChannel(AppSettings.buildNotificationChannel());
            }
        }
        // Posted under the id the image targets use.
        if (postHere && notificationManager != null) {
            notificationManager.notify(1, notification);
        }
    }


}
