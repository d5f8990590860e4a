/*
 * Shows a promotion screen with a message, three images and three shop buttons, all read from
 * static fields in AppSettings. onCreate splits the semicolon-separated image URLs and package
 * names, and loads images only when there are exactly three URLs. Each button maps by position to
 * one package, and openAppOrStore either starts OpenActivity for an installed package or opens
 * that package's store page.
 */
package com.quanedor.jesus.APKInstaller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.f_2;
import com.quanedor.christmas.R;

import config.AppSettings;

public class AutoPlayActivity extends Activity implements View.OnClickListener  {

	
	public String[] shopPackages;
	public TextView messageText;
	public ImageView imageView1;
	public ImageView imageView2;
	public ImageView imageView3;
	
	public final void openAppOrStore(String packageName) {
		  PackageManager pm = getPackageManager();
		  boolean installed = false;
		  try {
		     pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		     installed = true;
		  } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();  
		     installed = false;
		  }
		  if(installed){

				// Replaces the semicolon list with the one chosen name before OpenActivity starts,
				// so later reads of pushPackages see a single name.
				AppSettings.pushPackages = packageName;
				Intent offlineActIntent = new Intent(this, OpenActivity.class);
				// NO_HISTORY keeps OpenActivity off the back stack once the user leaves it.
				offlineActIntent.setFlags(offlineActIntent.getFlags()| Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(offlineActIntent);
		     
		  } else {
		     String marketUrl = "market://details?id="+packageName;
		     String webUrl = "http://shop.google.com/store/apps/details?id="+packageName;
		     try {
		          // The market scheme is tried first; when no installed app handles it, the
		          // exception sends the user to the web address instead.
		          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
		     } catch (ActivityNotFoundException anfe) {
		    	 anfe.printStackTrace();
		          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
		     }
		  }
		}
	
	@Override
	public void onClick(View v) {
		// Buttons match entries by position, so any other count is ignored; "a;b" splits to two
		// entries, and every tap then does nothing.
		if(shopPackages.length!=3)
			return;
		switch (v.getId()) {
		case R.id.bt_shop_1:
			openAppOrStore(shopPackages[0].trim());
			
			break;
		case R.id.bt_shop_2:
			openAppOrStore(shopPackages[1].trim());			
			break;
		case R.id.bt_shop_3:
			openAppOrStore(shopPackages[2].trim());
			break;

		default:
			break;
		}
	
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_activity);
		 messageText = findViewById(R.id.tb_message);
		 imageView1 = findViewById(R.id.img_1);
		 imageView2 = findViewById(R.id.img_2);
		 imageView3 = findViewById(R.id.img_3);

			findViewById(R.id.bt_shop_1).setOnClickListener(this);
			findViewById(R.id.bt_shop_2).setOnClickListener(this);
			findViewById(R.id.bt_shop_3).setOnClickListener(this);
		 
		 
		 // Only API level 26 exactly leaves the orientation free; 25 or 27 are locked to portrait.
		 if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	        } else {
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
		 
		 // An empty message leaves the layout's own text showing.
		 if(!AppSettings.pushMessage.equals(""))
		 {
			 messageText.setText(AppSettings.pushMessage);
		 }
		 // split drops trailing empty strings, so "u1;u2;u3;" still gives three entries, while
		 // "u1;;u3" gives three with an empty middle one.
		 String[] urls = AppSettings.imageUrls.split(";");
		 	
		 if(urls.length==3)
		 {
				// load each image URL into its view
				f_2 request1 = com.bumptech.glide.b_2.g(getApplicationContext()).k();
				request1.V = urls[0].trim();
				request1.X = true;
				request1.t(imageView1);
				f_2 request2 = com.bumptech.glide.b_2.g(getApplicationContext()).k();
				request2.V = urls[1].trim();
				request2.X = true;
				request2.t(imageView2);
				f_2 request3 = com.bumptech.glide.b_2.g(getApplicationContext()).k();
				request3.V = urls[2].trim();
				request3.X = true;
				request3.t(imageView3);
		 }
		 shopPackages = AppSettings.pushPackages.split(";");
	

			Log.d("app debug", "Image url "+AppSettings.imageUrls);
			
	}

}
