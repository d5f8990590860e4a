/*
 * Reads AppSettings.pushPackages once in onCreate, launches that package if it can be launched,
 * and always finishes.
 */
package com.quanedor.jesus.APKInstaller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import config.AppSettings;

/**
 * Opens the installed app named in AppSettings.pushPackages, which the caller sets just before
 * starting this screen, then closes.
 */
public class OpenActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent launch = getPackageManager().getLaunchIntentForPackage(AppSettings.pushPackages);
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launch activity; this screen then just closes.
		if (launch != null) {
			startActivity(launch);
		}
		// finish runs on both paths, so this screen never stays open.
		finish();
	}
}
