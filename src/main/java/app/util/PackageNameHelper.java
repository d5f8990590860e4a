/*
 * Returns the package name that owns the common_google_play_services_unknown_issue string
 * resource, or the app's own package name when that resource is not found.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.quanedor.christmas.R;

public final class PackageNameHelper {

    public static String resolvePackageName(final Context context) {
		String packageName;
		try {
			packageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
		} catch (Resources.NotFoundException e) {
			packageName = context.getPackageName();
		}
		return packageName;
    }
}
