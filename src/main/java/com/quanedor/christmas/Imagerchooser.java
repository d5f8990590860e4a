/*
 * Lets the user pick a wallpaper skin image from a folder on external storage and can download
 * more images into that folder. onCreate starts NameListLoader, which lists the folder on a
 * background thread, keeps the resulting name list in settinger.cachedImageNames, and attaches
 * ImageAdapter on the main thread. Tapping an image only records it in selectedImage; the choose
 * button or back copies it to WallpaperService.initialSkin. The update button runs DownloadTask,
 * which fetches a URL list file, downloads the images not yet present as p<N>, and appends each
 * saved name to the shared list, refreshing the adapter. Banner and interstitial ads are loaded at
 * start and shown on several exits.
 */
package com.quanedor.christmas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Imagerchooser extends Activity implements View.OnClickListener {

	/**
	 * Stays null until NameListLoader runs; after that it is the same list object as
	 * settinger.cachedImageNames, so names added by DownloadTask also appear in the cache.
	 */
	List<String> imageNames = null;
	/**
	 * Filled by loadUrlList from data.txt and cleared after each DownloadTask, so a later update
	 * does not append the same URLs twice.
	 */
	ArrayList<String> downloadUrls = new ArrayList<String>();
	ListView listView;
	Button chooseButton;
	Button updateButton;
	/**
	 * The empty string means no image was tapped, and then initialSkin is left unchanged on exit.
	 */
	String selectedImage = "";
	public AdView adView;
	public ImageAdapter imageAdapter;
	public InterstitialAd interstitialAd;
	TextView chooserText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.imagechooser);

		chooseButton = findViewById(R.id.button1_chooser);
		chooseButton.setOnClickListener(this);
		updateButton = findViewById(R.id.Button_update_chooser);
		updateButton.setOnClickListener(this);

		listView = findViewById(R.id.listView2);
		adView = this.findViewById(R.id.adView3_chooser);
		chooserText = findViewById(R.id.textView_chooser);

		if (!AdConfig.testMode) {
			adView.loadAd(new AdRequest.Builder().build());
		} else {
			adView.loadAd(new AdRequest.Builder()
					.b(AdConfig.testDeviceId).build());
		}
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.institals));
		if (!AdConfig.testMode) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} else {
			interstitialAd.loadAd(new AdRequest.Builder()
					.b(AdConfig.testDeviceId).build());
		}
		

		// The loader's argument is stored but never read.
		new NameListLoader("").execute();
		chooserText.setText("Using: " + WallpaperService.initialSkin);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Creates the folder if needed and returns the names of the files in it. The cache flag is set
	 * only from the count of all files, before any name filtering.
	 */
	private List<String> listImageFiles() {
		List<String> nameList = new ArrayList<String>();
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/Jane_Doe/com.quanedor.christmas");
		dir.mkdirs();

		File[] files = dir.listFiles();

		if (files.length >= 5) {
			AdConfig.cacheEnabled = false;
		}

		for (File file : files) {
			// Only names containing "p" are kept: downloaded images are named like "p6", while
			// "data.txt" has no "p" and is excluded.
			if (file.getName().contains("p")) {
				nameList.add(file.getName());
			}
		}

		return nameList;
	}

	/**
	 * Lists the image names off the main thread behind a non-cancelable spinner, then attaches a
	 * new adapter on the main thread.
	 */
	public class NameListLoader extends AsyncTask<String, Integer, Integer> {
		String argument;
		ProgressDialog progressDialog;

		public NameListLoader(String argument) {
			super();
			this.argument = argument;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressDialog = new ProgressDialog(Imagerchooser.this);
				progressDialog.setIndeterminate(false);
				progressDialog.setTitle("Loading...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}

		@Override
		protected Integer doInBackground(String... params) {

			// Reuse the cached name list when one was already read
			if (settinger.cachedImageNames == null) {
				// The scan runs only while no cached list exists; later openings of this screen
				// reuse that list, including any names added by downloads.
				imageNames = listImageFiles();
				settinger.cachedImageNames = imageNames;
				System.out.println("dev debug doc from sdcard");
			} else {
				imageNames = settinger.cachedImageNames;
				System.out.println("dev debug get from backup");
			}

			System.out.println("dev debug nameList init" + imageNames.size());
			// Views are touched on the main thread only.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					imageAdapter = new ImageAdapter(Imagerchooser.this);
					listView.setAdapter(imageAdapter);
				}
			});
			return 0;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			progressDialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The interstitial is shown only if it finished loading before the list was ready.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}

	/**
	 * Shows one image per name in imageNames, read live from the enclosing activity, so appends
	 * followed by notifyDataSetChanged show up without a new adapter.
	 */
	public class ImageAdapter extends BaseAdapter implements Filterable {
		public LayoutInflater inflater;
		public Context context;

		public ImageAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		class ViewHolder {
			ImageView image;
			LinearLayout layout;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			return imageNames.size();
		}

		@Override
		public Object getItem(int position) {
			return 0;
		}

		@Override
		public Filter getFilter() {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_chooser_image,
						null);
				holder = new ViewHolder();
				holder.layout = convertView
						.findViewById(R.id.listView2);
				holder.image = convertView
						.findViewById(R.id.imageView1_chooser);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String imageName = imageNames.get(position);

			// The file is decoded again on the main thread each time a row is bound. BitmapFactory
			// returns null for a missing or unreadable file, which leaves the row without an
			// image.
			Bitmap myBitmap = BitmapFactory
					.decodeFile(Environment.getExternalStorageDirectory()
							+ "/Jane_Doe/com.quanedor.christmas/"
							+ imageName);

			holder.image.setImageBitmap(myBitmap);
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The choice is only recorded here; it takes effect when the choose button or
					// back is pressed.
					selectedImage = imageName;
					chooserText.setText("Choose: " + selectedImage);
					Toast.makeText(Imagerchooser.this, "Choose: " + selectedImage,
							Toast.LENGTH_SHORT).show();
				}
			});
			return convertView;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1_chooser:
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			// An empty selection keeps the current skin, and finish closes the screen either way.
			if (!selectedImage.equals("")) {
				WallpaperService.initialSkin = selectedImage;
			}
			finish();
			break;
		case R.id.Button_update_chooser:
			// The task runs asynchronously, so this new adapter is attached before any download
			// ends; it reads the live list, and each download later calls notifyDataSetChanged.
			new DownloadTask().execute();
			imageAdapter = new ImageAdapter(Imagerchooser.this);
			listView.setAdapter(imageAdapter);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		if (!selectedImage.equals("")) {
			WallpaperService.initialSkin = selectedImage;
		}

		super.onBackPressed();
	}

	/**
	 * Returns 1 when it tried to fetch missing images and 0 when the folder already holds enough,
	 * and shows a horizontal progress dialog that cannot be canceled while it runs.
	 */
	class DownloadTask extends AsyncTask<Void, Integer, Integer> {
		ProgressDialog progressDialog;
		/**
		 * The initial value uses the URL count at creation time; doInBackground recomputes it
		 * after data.txt is read.
		 */
		int targetCount = 5 + downloadUrls.size();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Imagerchooser.this);
			progressDialog.setMessage("Downloading... Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(31);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... myProgress) {
			super.onProgressUpdate(myProgress);
			progressDialog.setProgress(myProgress[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			System.out.println("dev debug " + imageNames.size());
			if (result == 1) {
				Toast.makeText(Imagerchooser.this,
						"Update Finish. Click on Image to Reload Data",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(Imagerchooser.this, "Up to Date",
						Toast.LENGTH_LONG).show();
			}
			// Clearing here makes each update start from the freshly downloaded data.txt alone.
			downloadUrls.clear();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// returns 1 when new images were fetched, 0 when already up to date

			// Download the newest data.txt listing the image URLs
			downloadFile(
					"http://downloads.example/data01/com.quanedor.christmas/data.txt",
					"data.txt");
			publishProgress(1);

			// If data.txt could not be read, the error is printed and downloadUrls stays empty, so
			// targetCount becomes 5.
			try {
				loadUrlList(Imagerchooser.this);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			int progress = 1;
			System.out.println("dev debug nameList " + imageNames.size());
			System.out.println("dev debug url " + downloadUrls.size());

			// Example: with 5 images present and 3 URLs, targetCount is 8, firstNumber is 6 and
			// count is 3; URLs at indexes 0, 1 and 2 are saved as p6, p7 and p8.
			targetCount = 5 + downloadUrls.size();

			if (imageNames.size() < targetCount) {
				int firstNumber = imageNames.size() + 1;
				int count = targetCount - imageNames.size();
				for (int i = 0; i < count; i++) {
					try {
						downloadFile(downloadUrls.get(firstNumber + i - 6), "p" + (firstNumber + i));
						publishProgress(++progress);
					} catch (Exception e2) {
					}
				}
				// A failed single download is swallowed above and does not change the result, so 1
				// only means downloads were attempted.
				return 1;
			} else {
				return 0;
			}
		}

		/**
		 * Each line of the downloaded data.txt is taken as one image URL, in file order.
		 */
		protected void loadUrlList(Context context) throws IOException {
			String dataPath = Environment.getExternalStorageDirectory()
					+ "/Jane_Doe/com.quanedor.christmas/data.txt";
			BufferedReader in = new BufferedReader(new FileReader(dataPath));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					downloadUrls.add(line);
				}
			} finally {
				in.close();
			}
		}

		/**
		 * Copies the response body into the folder under fileName in 1 KB chunks, then, for images
		 * only, adds the name to imageNames on the main thread. It returns nothing, so callers
		 * cannot tell whether it succeeded.
		 */
		public void downloadFile(String url, String fileName) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url)
						.openConnection();
				connection.setRequestMethod("GET");
				connection.setDoOutput(true);
				connection.connect();

				File dir = new File(
						Environment.getExternalStorageDirectory()
								+ "/Jane_Doe/com.quanedor.christmas/");

				File outputFile = new File(dir, fileName);
				FileOutputStream fos = new FileOutputStream(outputFile);
				InputStream ins = connection.getInputStream();
				byte[] byteBuffer = new byte[1024];
				int bytesRead = 0;
				while ((bytesRead = ins.read(byteBuffer)) > 0) {
					fos.write(byteBuffer, 0, bytesRead);
				}
				fos.close();
				connection.disconnect();
				// data.txt is excluded because it is a URL list, not an image for the chooser.
				if (!fileName.equals("data.txt")) {
					// The shown names change on the main thread, and the list is told of it.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageNames.add(fileName);
							imageAdapter.notifyDataSetChanged();
						}
					});
				}
			} catch (MalformedURLException e) {
				System.out.println("dev debug catch 1");
				e.printStackTrace();
			} catch (IOException e) {
				System.out.println("dev debug catch 2");
				e.printStackTrace();
			} catch (Exception e) {
				System.out.println("dev debug catch 3");
				e.printStackTrace();
			}
		}

	}
}
