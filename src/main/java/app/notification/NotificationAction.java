/*
 * Describes one notification action: a title cut to at most 5120 characters, the intent to fire,
 * an empty extras bundle and fixed flags with no remote inputs. The constructor builds the icon
 * from a fixed resource id, and getIcon rebuilds it from iconResId when icon has been set to null
 * and iconResId is nonzero.
 */
package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

	public IconCompat  icon;

	@Deprecated
	public int iconResId;

	public boolean allowGeneratedReplies;

	public final PendingIntent actionIntent;
	public final boolean authenticationRequired;
	public final boolean contextual;
	public final RemoteInput[] dataOnlyRemoteInputs;
	public final Bundle extras;
	public final RemoteInput[] remoteInputs;
	public final boolean showsUserInterface;

	public final int semanticAction;
	public final CharSequence title;

	public NotificationAction(final String title, final PendingIntent pendingIntent) {
		IconCompat icon = IconCompat.b("", 2131230869);
		Bundle bundle = new Bundle();
		this.allowGeneratedReplies = true;
		this.icon = icon;
		// iconResId is filled only when the icon's e() returns 2; otherwise it stays 0 and getIcon
		// cannot rebuild an icon that was set to null.
		if (this.icon.e() == 2) 
			this.iconResId = this.icon.d();
		
		this.title = NotificationBuilder.limitLength(title);
		this.actionIntent = pendingIntent;
		this.extras = bundle;
		this.remoteInputs = null;
		this.dataOnlyRemoteInputs = null;
		this.showsUserInterface = true;
		this.semanticAction = 0;
		this.allowGeneratedReplies = true;
		this.contextual = false;
		this.authenticationRequired = false;
	}

	public final IconCompat getIcon() {
		if (this.icon == null && this.iconResId != 0) {
			this.icon = IconCompat.b("", this.iconResId);
		}
		return this.icon;
    }
}
