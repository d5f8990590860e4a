/*
 * Collects notification settings in public fields and builds a platform Notification through
 * NotificationBuilderHelper. build hands this builder to the helper, lets the attached style apply
 * itself to that helper, builds through the helper's Notification.Builder, and afterwards lets the
 * style add its data to the result's extras. The notification field is created in the constructor
 * and edited in place by setAutoCancel. setStyle and the style's builder field point at each
 * other, and that field holds one builder at a time.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.quanedor.christmas.R;

import java.util.ArrayList;

public final class NotificationBuilder {

	public final ArrayList<NotificationAction> actions;
	public final ArrayList<NotificationExtender> extenders;
	public Bundle extras;
	public final ArrayList<NotificationAction> secondaryActions;
	@Deprecated
	public final ArrayList<String> people;
	public final Context context;

	public CharSequence contentText, contentTitle;
	public String channelId;
	public PendingIntent contentIntent;
	public boolean showWhen, localOnly;
	public final boolean showBadge;
	public int defaults, priority, flags;
	public Bitmap largeIcon;
	public int number;

	public NotificationStyle style;

	public final Notification notification;

	public NotificationBuilder(Context context, String channelId) {
		actions = new ArrayList();
		extenders = new ArrayList();
		secondaryActions = new ArrayList();
		showWhen = true;
		localOnly = false;
		defaults = 0;
		priority = 0;
		Notification notification = new Notification();
		this.notification = notification;
		this.context = context;
		this.channelId = channelId;

		// when starts as the builder's creation time, in milliseconds since the epoch.
		notification.when = System.currentTimeMillis();

		this.notification.audioStreamType = -1;
		this.flags = 0;
		this.people = new ArrayList();
		this.showBadge = true;
    }

	public static CharSequence limitLength(String value) {
        if (value == null) {
            return value;
        }
        // Example: a 6000-character title comes back as its first 5120 characters; shorter values
        // and null are returned unchanged.
        return value.length() > 5120 ? value.subSequence(0, 5120) : value;
    }

	public final Notification build() {
		NotificationBuilderHelper osbe = new NotificationBuilderHelper(this);
		NotificationBuilder osb = osbe.owner;
		NotificationStyle ns = osb.style;
		// The style's apply runs on the helper before the build, and its addToExtras runs after it
		// on the built notification's extras.
		if (ns != null) {
			ns.apply(osbe);
		}
		Notification build;
		int version = Build.VERSION.SDK_INT;
		Notification.Builder builder = osbe.builder;
		if (version >= 26) {
			build = NotificationBuilderHelper.BuilderApi24.build(builder);
		} else if (version >= 24) {
			build = NotificationBuilderHelper.BuilderApi24.build(builder);
		} else {
			Bundle extras = osbe.extras;
			if (version >= 21) {
				NotificationBuilderHelper.BuilderExtras.setExtras(builder, extras);
				build = NotificationBuilderHelper.BuilderApi24.build(builder);
			} else if (version >= 20) {
				NotificationBuilderHelper.BuilderExtras.setExtras(builder, extras);
				build = NotificationBuilderHelper.BuilderApi24.build(builder);
			} else {
				// Below API 20 each non-null action bundle is stored in a SparseArray under its
				// index in actionBundles; for example [null, b, null] gives {1: b}. The array is
				// made lazily and put into extras only when at least one bundle is non-null.
				ArrayList<Bundle> arrayList = osbe.actionBundles;
				Object obj = BuilderPlaceholder.placeholder;
				int size = arrayList.size();
				SparseArray sparseArray = null;
				for (int i = 0; i < size; i++) {
					Bundle bundle = (Bundle) arrayList.get(i);
					if (bundle != null) {
						if (sparseArray == null) {
							sparseArray = new SparseArray();
						}
						sparseArray.put(i, bundle);
					}
				}
				if (sparseArray != null) {
					extras.putSparseParcelableArray("android.support.actionExtras", sparseArray);
				}
				NotificationBuilderHelper.BuilderExtras.setExtras(builder, extras);
				build = NotificationBuilderHelper.BuilderApi24.build(builder);
			}
		}
		if (ns != null) {
			Bundle extras = build.extras;
			// A built notification with null extras skips the style's addToExtras step.
			if (extras != null) {
				ns.addToExtras(extras);
			}
		}
		return build;
	}

	public final void setAutoCancel(boolean autoCancel) {
		Notification notification = this.notification;
		int oldFlags = notification.flags;
		// -17 is every bit except 16, so false clears exactly the bit that true sets and leaves
		// the other flags as they were.
		int newFlags = autoCancel ? oldFlags | 16 : oldFlags & -17;
		notification.flags = newFlags;
	}

	public final void setLargeIcon(Bitmap bitmap) {
		Bitmap bitmap2 = bitmap;
		// On API 27 and above, and for null, the bitmap is stored unchanged; below that it is
		// shrunk to fit the maximum size read from the dimension resources.
		if (bitmap != null && Build.VERSION.SDK_INT < 27) {
			Resources resources = this.context.getResources();
			int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
			int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
			if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
				double d = (double) dimensionPixelSize;
				double width = (double) Math.max(1, bitmap.getWidth());
				Double.isNaN(d);
				Double.isNaN(width);
				Double.isNaN(d);
				Double.isNaN(width);
				Double.isNaN(d);
				Double.isNaN(width);
				// The smaller of the two ratios keeps the aspect ratio, and Math.max(1, ...)
				// avoids division by zero. Example: limits of 128 by 128 and a 256 by 64 bitmap
				// give ratios 0.5 and 2.0, min 0.5, so the result is 128 by 32 after Math.ceil.
				double min = Math.min(d / width, ((double) dimensionPixelSize2) / ((double) Math.max(1, bitmap.getHeight())));
				double width2 = (double) bitmap.getWidth();
				Double.isNaN(width2);
				Double.isNaN(width2);
				Double.isNaN(width2);
				int ceil = (int) Math.ceil(width2 * min);
				double height = (double) bitmap.getHeight();
				Double.isNaN(height);
				Double.isNaN(height);
				Double.isNaN(height);
				bitmap2 = Bitmap.createScaledBitmap(bitmap, ceil, (int) Math.ceil(min * height), true);
			} else {
				bitmap2 = bitmap;
			}
		}
		this.largeIcon = bitmap2;
	}

	public final void setStyle(NotificationStyle style) {
		if (this.style != style) {
			this.style = style;
			// Linking the style back to this builder and calling setStyle again ends at once,
			// because this.style already equals style.
			if (style.builder != this) {
				style.builder = this;
				setStyle(style);
			}
		}
	}

	/**
	 * Static pass-throughs to AudioAttributes.Builder; each returns whatever the wrapped call
	 * returns.
	 */
	public static final class AudioAttributesHelper {

		public static android.media.AudioAttributes build(android.media.AudioAttributes.Builder obj) {
			return obj.build();
		}

		public static android.media.AudioAttributes.Builder newBuilder() {
			return new android.media.AudioAttributes.Builder();
		}

		public static android.media.AudioAttributes.Builder setContentType(android.media.AudioAttributes.Builder builder, int i) {
			return builder.setContentType(i);
		}

		public static android.media.AudioAttributes.Builder setLegacyStreamType(android.media.AudioAttributes.Builder builder, int i) {
			return builder.setLegacyStreamType(i);
		}

		public static android.media.AudioAttributes.Builder setUsage(android.media.AudioAttributes.Builder builder, int i) {
			return builder.setUsage(i);
		}
	}
}
