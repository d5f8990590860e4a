package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.s30;
import com.google.android.gms.internal.ads.yo;
import com.quanedor.christmas.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.d_2;
import com.theartofdev.edmodo.cropper.e_2;

import java.io.File;
import java.util.Objects;

import config.AppSettings;

import app.adapters.WallpaperListAdapter;

import app.settings.PreferenceStore;
import app.settings.SettingsManager;

import callback.Callback;

import app.task.DataLoadTask;

/**
 * Lists the items in AppSettings.wallpaperItems and lets the user crop a custom image to add. It
 * rebuilds the list when settings change or a reload finishes.
 */
public class Imagerchooser extends Activity implements View.OnClickListener, SettingsManager.SettingListener, Callback<Boolean>
{
	public static final int defaultResult = Activity.RESULT_CANCELED;
	public RecyclerView recyclerView;
	public Button customButton;
	public Button okButton;

	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagechoosernew);
		this.recyclerView = findViewById(R.id.card_recycler_view);
		this.customButton = findViewById(R.id.bt_custom);
		this.okButton = findViewById(R.id.bt_ok);

		this.customButton.setOnClickListener(this);
		this.okButton.setOnClickListener(this);

		// An absent "from" extra gives 0, which is stored globally.
		AppSettings.wallpaperTarget = getIntent().getIntExtra("from", 0);

		// The shared SettingsManager holds this activity until onDestroy removes it.
		if(!SettingsManager.getInstance().listeners.contains(this))
			SettingsManager.getInstance().listeners.add(this);


		setupRecyclerView();
	}

	@Override
	public final void onSettingChanged()
	{
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		Objects.requireNonNull(adapter).a.b();
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		com.bumptech.glide.b_2.c(this).b();

		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if(adapter != null)
		{
			WallpaperListAdapter wallpaperAdapter = (WallpaperListAdapter)adapter;
			// Releases each row's native ad before the list is cleared. Rows without a
			// templateView are skipped.
			for(WallpaperListAdapter.AdHolder adHolder : wallpaperAdapter.adViews)
			{
				if(adHolder.templateView != null )
				{
					// release the native ad shown in this row
					yo nativeAd = adHolder.templateView.s;
					try
					{
						// Keeps the catch of the checked RemoteException legal, since a catch
						// needs a try that can throw it.
						if(false)
							throw new RemoteException();
						nativeAd.a.x();
					} catch(RemoteException e)
					{
						// A failure is logged, and the loop moves on to the next ad.
						s30.e("", e);
					}
				}
			}
			wallpaperAdapter.adViews.clear();
		}

		SettingsManager.getInstance().listeners.remove(this);
	}

	@Override public final void onPause()
	{
		super.onPause();
	}

	@Override public final void onResume()
	{
		super.onResume();

		// Cleared here, so one unlock or download gives one reload.
		if(AppSettings.justUnlocked)
		{
			AppSettings.justUnlocked = false;
			try
			{
				new DataLoadTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a new adapter over AppSettings.wallpaperItems each time, which drops the old adapter's
	 * state.
	 */
	public final void setupRecyclerView()
	{
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext(),LinearLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(linearLayoutManager);
		WallpaperListAdapter adapter = new WallpaperListAdapter(this, AppSettings.wallpaperItems);
		recyclerView.setAdapter(adapter);
	}

	@Override public final void onSettingsReloaded()
	{
		setupRecyclerView();
	}

	/***
	 * Called when an activity you launched exits, giving you the requestCode
	 * you started it with, the resultCode it returned, and any additional data
	 * from it.  The <var>resultCode</var> will be
	 * {@link #RESULT_CANCELED} if the activity explicitly returned that,
	 * didn't return any result, or crashed during its operation.
	 *
	 * <p>You will receive this call immediately before onResume() when your
	 * activity is re-starting.
	 *
	 * @param requestCode The integer request code originally supplied to
	 *                    startActivityForResult(), allowing you to identify who this
	 *                    result came from.
	 * @param resultCode  The integer result code returned by the child activity
	 *                    through its setResult().
	 * @param data        An Intent, which can return result data to the caller
	 *                    (various data can be attached to Intent "extras").
	 * @see #startActivityForResult
	 * @see #createPendingResult
	 * @see #setResult(int)
	 */
	@Override public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			// Must match the request code that onClick passes for CropImageActivity.
			case 203:

				// With no data, result is null. Its dereference then throws inside the try and is
				// only printed.
				CropImageView.b_2 result = data == null ? null : (d_2.a_2)data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
				if(resultCode == Activity.RESULT_OK)
				{

					try
					{
						String path = result.r.getPath();

						if(path != null)
						{
							String[] tokens = path.split("/");
							// Keeps only the last path segment, for example ".../crop1.jpg" gives
							// "crop1.jpg". The copy reads that name from dataPath, so the crop
							// output must be there.
							String fileName = tokens[tokens.length - 1];
							// The new name follows the current count (with 4 items the copy becomes
							// "p5"), moved on past any picture file that already holds it.
							int number = AppSettings.wallpaperItems.size() + 1;
							while (new File("/data/data/com.quanedor.christmas/files/data/p" + number).exists()) number++;
							AppSettings.copyFile(AppSettings.dataPath + fileName, "/data/data/com.quanedor.christmas/files/data/p" + number);
							PreferenceStore.getInstance().updateValue("WHITE_LIST", SettingsManager.getWhiteList() + ",p" + number);
							// The cropped file is copied, so it is removed now.
							new File(path).delete();

							new DataLoadTask(this,this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}

					} catch(Exception e)
					{
						e.printStackTrace();
					}

				}

				break;
		}
	}

	@Override public final void onBackPressed()
	{
		super.onBackPressed();
	}


	@Override public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.bt_custom:
				e_2 cropImageOptions = new e_2();
				cropImageOptions.a();
				cropImageOptions.a();

				Intent intent = new Intent();
				intent.setClass(this, CropImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
				bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
				intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

				startActivityForResult(intent, 203);
				break;
			case R.id.bt_ok:
				this.finish();
				break;
		}
	}

	/**
	 * May be called off the UI thread, so the rebuild is posted to it. A false result leaves the
	 * list unchanged.
	 */
	@Override public final void onResult(Boolean loaded)
	{
		if(loaded)
		{
			runOnUiThread(this::setupRecyclerView);
		}
	}
}
