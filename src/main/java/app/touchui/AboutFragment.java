/*
 * Shows the about screen: a fixed version label, a privacy text underlined to read as a link, and
 * a consent button. Taps on the privacy text and the consent button both go through one click
 * handler. The consent button is hidden when AppSettings.consentRequired is false.
 */
package app.touchui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quanedor.christmas.R;

import config.AppSettings;
import consent.Callback;

public class AboutFragment extends BaseFragment implements View.OnClickListener, Callback {

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// Kept for onClick, which passes it to AppSettings.showConsent with this fragment as the
		// callback.
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about_apps, container, false);
	}

	@Override
	public void onViewCreated(View view) {
		TextView tvVersion = view.findViewById(R.id.tv_version);

		tvVersion.setText("Version:202.GG");

		TextView tvPrivacy = view.findViewById(R.id.tv_privacy);
		tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		tvPrivacy.setOnClickListener(this);

		Button consentBt = view.findViewById(R.id.bt_consent);
		consentBt.setOnClickListener(this);
		if(!AppSettings.consentRequired)
			consentBt.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bt_consent:
					AppSettings.showConsent(context,this);

					break;
				case R.id.tv_privacy:
					// Opens AppSettings.privacyUrl with ACTION_VIEW, so whichever installed app
					// handles that URI shows it.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.privacyUrl)));
					break;
			}

	}

	@Override
	public void onConsentUpdated() {
	}
}
