/*
 * Shows a thank-you screen with the push message as text and a stored image file as a tappable
 * splash. Tapping the image sets pushPackages to this app's own package name and starts
 * OpenActivity without keeping it in history.
 */
package com.quanedor.jesus.APKInstaller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.g;
import com.quanedor.christmas.R;

import imaging.ScaleStrategy;
import imaging.ScaleTransformation;

import java.io.File;

import config.AppSettings;

public class NotificationActivity extends Activity implements View.OnClickListener{
    public ImageView splashImage;

	@Override
	public void onClick(View v) {
		if(v.getId()== R.id.imgview_dowloading_dialog_splash)
		{
			Intent offlineActIntent = new Intent(this, OpenActivity.class);
			// The shared field is written first, so it already holds this package when
			// OpenActivity starts.
			AppSettings.pushPackages = "com.quanedor.christmas";
			offlineActIntent.setFlags(offlineActIntent.getFlags()| Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(offlineActIntent);
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_activity);
		
		 // API level 26 exactly keeps any orientation, and every other level uses portrait.
		 if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	        } else {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
		 
			((TextView)findViewById(R.id.tv_thank_you)).setText(AppSettings.pushMessage);


		 splashImage = findViewById(R.id.imgview_dowloading_dialog_splash);
			String fileName="/data/data/com.quanedor.christmas/files/data/"+AppSettings.getImageFileName();
            Uri imgUri = Uri.fromFile(new File(fileName));
            // load the stored image file into the splash view
            g requestManager = com.bumptech.glide.b_2.d(this).b(this);
            f_2<Drawable> request = new f_2<>(requestManager.q, requestManager, Drawable.class, requestManager.r);
            request.V = imgUri;
            request.X = true;
            ((f_2) request.i(ScaleStrategy.DEFAULT, new ScaleTransformation(), true)).t(splashImage);
				
				// onClick acts only when the tapped view's id matches this splash image.
				splashImage.setOnClickListener(this);

	}

}
