// Stand-in for the Facebook SDK 3: FacebookDialog share dialog. Without the Facebook app it cannot be presented; only a test sets appInstalled.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {
    /** Whether the Facebook app (which shows the dialog) is installed; a test may set it. */
    public static boolean appInstalled;
    public static final int REQUEST_CODE = 0xfacf;
    private final Activity activity;
    private final Intent intent;

    private FacebookDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        // Features are ignored here; the SDK checks that the installed Facebook app supports each
        // one.
        return appInstalled;
    }

    /** Starts the Facebook app's share screen. */
    public PendingCall present() {
        activity.startActivityForResult(intent, REQUEST_CODE);
        // The call carries only the request code here; the SDK's also carries a call id matched
        // against the result.
        return new PendingCall(REQUEST_CODE);
    }

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class PendingCall {
        public final int requestCode;

        public PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private final Intent intent = new Intent("com.facebook.platform.PLATFORM_ACTIVITY").setPackage("com.facebook.katana");

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setName(String name) {
            intent.putExtra("com.facebook.platform.extra.TITLE", name);
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            intent.putExtra("com.facebook.platform.extra.DESCRIPTION", description);
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            intent.putExtra("com.facebook.platform.extra.LINK", link);
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, intent);
        }
    }
}
