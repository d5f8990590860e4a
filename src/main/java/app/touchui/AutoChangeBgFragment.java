/*
 * Lets the user turn automatic background changing on or off and choose its interval in minutes.
 * The check box and the seek bar write straight into static AppSettings fields. The check box also
 * stores the flag in PreferenceStore and asks SettingsManager to apply it. refreshTimerState keeps
 * the check box and the timer row in step with AppSettings.autoChangeBackground, so the view
 * lookups in onViewCreated must come before it or either listener runs.
 */
package app.touchui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanedor.christmas.R;

import config.AppSettings;
import config.Preferences;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;

public class AutoChangeBgFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	public TextView			timerText;
	public CheckBox autoChangechk;
	public LinearLayout layoutTimer;

	/**
	 * Keeps the given context; onAttach replaces it, and the check listener persists only while it
	 * is non-null.
	 */
	public AutoChangeBgFragment(Context context) {
		this.context = context;
	}

	public AutoChangeBgFragment() {
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.auto_change_bg_fragment , container, false);

		return rootView;
	}

	@Override
	public void onViewCreated(View view) {
		layoutTimer = rootView.findViewById(R.id.layout_timer);
		timerText = rootView.findViewById(R.id.tv_timer);
		autoChangechk = rootView.findViewById(R.id.cb_auto_change_bg);
		autoChangechk.setOnCheckedChangeListener(new AutoChangeListener());

		SeekBar seekBarTimer = rootView.findViewById(R.id.seekBar_timer);
		seekBarTimer.setOnSeekBarChangeListener(this);
		// The listener is already attached, so if this changes the progress, onProgressChanged
		// runs and turns 0 into 1 minute; the plain label set next replaces the text it wrote.
		seekBarTimer.setProgress(AppSettings.autoChangeMinutes);
		String lbLTimer = getResources().getString(R.string.timer);
		timerText.setText(lbLTimer + ": " + AppSettings.autoChangeMinutes );
		seekBarTimer.setProgress(AppSettings.autoChangeMinutes);
		refreshTimerState();

		if (Preferences.darkTheme) {
			autoChangechk.setTextColor(getResources().getColor(R.color.white));

			autoChangechk.setButtonDrawable(R.drawable.checkbox_selector);
			LinearLayout layoutMain = rootView.findViewById(R.id.LayoutMain);
			layoutMain.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
		}
	}

	/**
	 * setChecked fires AutoChangeListener only when the box's state really changes. The listener
	 * calls back into this method, finds the state already matching, and so the recursion stops
	 * after one round. On first display that path also stores and applies the flag.
	 */
	public void refreshTimerState() {

		if(AppSettings.autoChangeBackground) {
			layoutTimer.setVisibility(View.VISIBLE);
			autoChangechk.setChecked(true);
		}
		else {
			layoutTimer.setVisibility(View.INVISIBLE);
			autoChangechk.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.seekBar_timer) {
			// A progress of 0 is stored as 1, so the interval is never zero: dragging to 0 shows
			// "1min".
			int progressTimer = (progress == 0) ? 1 : progress;
			AppSettings.autoChangeMinutes = progressTimer;
			String lbTimer = getResources().getString(R.string.timer);
			timerText.setText(lbTimer + ": " + progressTimer + "min");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// On release the on/off flag is stored and applied again; the minute value was already
		// placed in AppSettings while dragging.
		PreferenceStore.getInstance().putBoolean("IS_AUTO_CHANGE_BG", AppSettings.autoChangeBackground);
		SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_AUTO_CHANGE_BG);
	}


	public final class AutoChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			// Only the auto change box gets this listener, so the id checks pass; checked switches
			// the feature on and shows the timer row.
			if (autoChangechk.isChecked() && buttonView.getId() == R.id.cb_auto_change_bg) {
				AppSettings.autoChangeBackground = true;
				layoutTimer.setVisibility(View.VISIBLE);
			} else if (buttonView.getId() == R.id.cb_auto_change_bg) {
				layoutTimer.setVisibility(View.INVISIBLE);
				AppSettings.autoChangeBackground = false;
			}

			if (context != null) {
				PreferenceStore.getInstance().putBoolean("IS_AUTO_CHANGE_BG", AppSettings.autoChangeBackground);
				SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_AUTO_CHANGE_BG);
			}
			refreshTimerState();

		}
	}

}
