/*
 * Shows a list of other apps read from a raw data file, each row with an icon and a title, over a
 * background image loaded from the assets. onCreate loads the three parallel lists through
 * loadData before it attaches MoreAppAdapter, which reads those lists by row position. Tapping a
 * row's icon or title opens the store page for that row's package, or a publisher search for the
 * last row, and falls back to a web URL when no app handles the store link. A banner ad is loaded
 * at start, and an interstitial is loaded then and shown on every resume once it is ready.
 */
package com.quanedor.christmas;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GetMoreApp extends Activity {

	/**
	 * packageIds, titles and imageNames are parallel lists: index i in each describes the same
	 * row, and loadData always appends to all three together.
	 */
	ArrayList<String> packageIds = new ArrayList<String>();
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> imageNames = new ArrayList<String>();

	ListView listView;
	public MoreAppAdapter adapter;

	public AdView adView;
	public InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_more);

		RelativeLayout layout = findViewById(R.id.layout_goc_more);
		InputStream in;
		try {
			in = getAssets().open("picture/p2");
			// The background is decoded from the asset stream; if the asset cannot be opened, the
			// IOException is only printed and the layout keeps its default background.
			layout.setBackgroundDrawable(Drawable.createFromStream(in, null));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		listView = findViewById(R.id.listView1);
		adView = this.findViewById(R.id.adView3);

		// In test mode, both the banner and the interstitial requests carry AdConfig.testDeviceId.
		if (!AdConfig.testMode) {
			adView.loadAd(new AdRequest.Builder().build());
		} else {
			adView.loadAd(new AdRequest.Builder()
					.b(AdConfig.testDeviceId).build());
		}

		try {
			// loadData must fill the lists before the adapter is attached below, because the
			// ListView asks getCount and getView as soon as it gets the adapter. If reading fails
			// partway, the rows read so far stay in the lists.
			loadData(this);
		} catch (IOException e) {
			e.printStackTrace();
		}

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.institals));
		if (!AdConfig.testMode) {
			interstitialAd.loadAd(new AdRequest.Builder()
					.build());
		} else {
			interstitialAd.loadAd(new AdRequest.Builder()
					.b(AdConfig.testDeviceId).build());
		}

		adapter = new MoreAppAdapter(this);
		listView.setAdapter(adapter);

	}

	// Each line of the raw data file is "imageName - title - packageId".
	protected void loadData(Context context) throws IOException {
		InputStream inputStream = context.getResources().openRawResource(
				R.drawable.data);
		BufferedReader in = new BufferedReader(new InputStreamReader(
				inputStream));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				// Example: "icon1 - My Game - com.example.game" splits into "icon1 ", " My Game "
				// and " com.example.game", which trim to the three fields. No field may contain a
				// dash, and every line needs at least two dashes, or the fields shift or parts[2]
				// is out of range.
				String[] parts = line.split("-");
				imageNames.add(parts[0].trim());
				titles.add(parts[1].trim());
				packageIds.add(parts[2].trim());
			}
		} finally {
			in.close();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The interstitial is loaded asynchronously in onCreate, so the first onResume usually
		// finds it not yet loaded; it is shown when the user comes back to this screen later.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Builds one row per entry of the parallel lists, reading them from the enclosing activity by
	 * position.
	 */
	public class MoreAppAdapter extends BaseAdapter implements Filterable {
		public LayoutInflater inflater;
		public Context context;

		public MoreAppAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.context = context;
		}

		class ViewHolder {
			ImageView image;
			TextView title;
			LinearLayout layout;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			// The three lists always have equal length, so the size of titles stands for all of
			// them.
			return titles.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row already has its ViewHolder in its tag, so the findViewById lookups
			// run only once per inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.my_simple_list_item,
						null);
				holder = new ViewHolder();
				holder.layout = convertView
						.findViewById(R.id.listView1);
				holder.image = convertView
						.findViewById(R.id.imageView1);
				holder.title = convertView
						.findViewById(R.id.textView1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String packageId = packageIds.get(position);
			final String title = titles.get(position);
			final String imageName = imageNames.get(position);

			// The image name from the data file is resolved at runtime to a drawable resource id
			// in this package, so each name must match a drawable resource name.
			holder.image.setImageResource(getResources().getIdentifier(
					imageName, "drawable", getPackageName()));
			holder.title.setText(title);
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = "";
					String urlWeb = "";
					// Example with four rows: positions 0 to 2 open the store page of their own
					// package, and position 3, the last, opens the publisher search for both the
					// store and the web link.
					if (position < getCount() - 1) {
						url = "market://details?id=" + packageId;
						urlWeb = "http://play.google.com/store/apps/details?id="
								+ packageId;

					} else if (position == getCount() - 1) {
						url = "http://play.google.com/store/search?q=pub:Example_Dev";
						urlWeb = "http://play.google.com/store/search?q=pub:Example_Dev";
					}

					// The store URI needs an app that handles it; when none exists,
					// ActivityNotFoundException triggers a second try with the web URL.
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(urlWeb)));
					}

				}
			});
			holder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = "";
					String urlWeb = "";
					// For any valid position this first branch is taken, and the next if then
					// overrides both URLs for the last row, so the title opens the same target as
					// the icon.
					if (position <= getCount() - 1) {
						url = "market://details?id=" + packageId;
						urlWeb = "http://play.google.com/store/apps/details?id="
								+ packageId;
					}
					if (position == getCount() - 1) {
						url = "http://play.google.com/store/search?q=pub:Example_Dev";
						urlWeb = "http://play.google.com/store/search?q=pub:Example_Dev";
					}
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(urlWeb)));
					}
				}
			});
			return convertView;
		}
	}

}
