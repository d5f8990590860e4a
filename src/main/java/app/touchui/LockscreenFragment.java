/*
 * Settings page for the lock screen: an enable check box, a message with a size slider, a message
 * colour, a background image and a preview. Edits go into static AppSettings fields. The image
 * picker, the colour picker and the preview are separate activities started from onClick. The
 * colour picker is started with type 12, and when this fragment resumes, onResume shows
 * AppSettings.colorType12 in the colour panel and saves it. colorPanel and messageEdit are only
 * assigned in onViewCreated, so onResume guards against a null panel.
 */
package app.touchui;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanedor.christmas.R;

import config.AppSettings;
import config.Preferences;
import app.settings.PreferenceStore;

import com.quanedor.jesus.Activity.Imagerchooser;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.lockScreen.LockScreenActivity;
import com.quanedor.jesus.lockScreen.utils.LockscreenService;

public class LockscreenFragment extends BaseFragment implements android.view.View.OnClickListener,
SeekBar.OnSeekBarChangeListener  {

	/**
	 * Passed as the flags argument to hideSoftInputFromWindow, meaning no special hiding flags.
	 */
	public static final int defaultFlag = 0;

	public NotificationManager notificationManager = null;



	public LockscreenFragment(Context context) {
		this.context = context;
	}

	public LockscreenFragment() {
		super();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lockscreen, container, false);


		return rootView;
	}

	@Override
	public void onResume() {
		mCalled =true;
		if(colorPanel!=null) {
			colorPanel.setColor(AppSettings.colorType12);
		}

		// This runs on every resume. Whatever AppSettings.colorType12 holds on return from the
		// colour screen is shown and stored under COLOR_MSG.
		PreferenceStore.getInstance().putInt("COLOR_MSG", AppSettings.colorType12);

	}

	@Override
	public void onViewCreated(View view) {
		// Needs context, set by the constructor or onAttach, to be non-null before the view is
		// built.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


		SeekBar seekBarMsg = rootView.findViewById(R.id.seek_msg_size);
		// Progress is set before the listener is attached, so this first value does not pass
		// through onProgressChanged and rewrite messageTextSize.
		seekBarMsg.setProgress(AppSettings.messageTextSize);
		seekBarMsg.setOnSeekBarChangeListener(this);

		CheckBox checkBox_ls = rootView.findViewById(R.id.checkBox_ls);

		Button chooseImageButton = rootView.findViewById(R.id.Button_st_lss);
		chooseImageButton.setOnClickListener(this);

		messageEdit = rootView.findViewById(R.id.editTextls);

		Button reviewBt = rootView.findViewById(R.id.Button_review);
		reviewBt.setOnClickListener(this);

		Button changeColor = rootView.findViewById(R.id.button_change_color_ls);
		changeColor.setOnClickListener(this);

		colorPanel = rootView.findViewById(R.id.review_1);
		colorPanel.setOnClickListener(this);

		// This is a click listener, not a check listener, so only user taps reach
		// LockscreenCheckListener; the setChecked below does not.
		checkBox_ls.setOnClickListener(new LockscreenCheckListener(this));



		// The box is only ever switched on here; if the service is not running it keeps the state
		// from the layout.
		if (isLockscreenServiceRunning()) {
			checkBox_ls.setChecked(true);
		}


		messageEdit.setText(AppSettings.lockscreenMessage);

		if (Preferences.darkTheme) {

			LinearLayout layoutEnable = rootView.findViewById(R.id.layout_enable);
			LinearLayout layoutSize = rootView.findViewById(R.id.layout_size);

			checkBox_ls.setTextColor(getResources().getColor(R.color.white));
			checkBox_ls.setButtonDrawable(R.drawable.checkbox_selector);
			messageEdit.setTextColor(getResources().getColor(R.color.black));
			messageEdit.setHintTextColor(getResources().getColor(R.color.background_layout_color_black));

			layoutEnable.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
			messageEdit.setBackgroundColor(getResources().getColor(R.color.white));
			layoutSize.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
			TextView txtTextSize = rootView.findViewById(R.id.txtTextSize);
			txtTextSize.setTextColor(getResources().getColor(R.color.white));
			seekBarMsg.setBackgroundColor(getResources().getColor(R.color.white_3));
		}

	}

	/**
	 * Scans the services reported by ActivityManager for one whose class name matches
	 * LockscreenService; returns false if none matches or the manager is unavailable.
	 */
	public boolean isLockscreenServiceRunning() {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if (LockscreenService.class.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	public void hideKeyboard(View view) {
		// Does nothing for a null view or when no input method manager is returned.
		if(view != null) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), defaultFlag);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.Button_st_lss:
				Intent intentpic = new Intent(context, Imagerchooser.class);
				intentpic.putExtra("from", 1);
				startActivity(intentpic);
				break;
			case R.id.Button_review:
				hideKeyboard(mView);
				// The trimmed text is copied into AppSettings before the preview starts, so the
				// preview sees the current edit: "  Hi " becomes "Hi".
				AppSettings.lockscreenMessage = messageEdit.getText().toString().trim();

				Intent intentsample = new Intent(context, LockScreenActivity.class);
				startActivity(intentsample);
				break;
			case R.id.button_change_color_ls:
			// The button and the colour panel both open the picker with type 12; onResume reads
			// AppSettings.colorType12 when this fragment comes back.
			case R.id.review_1:
				hideKeyboard(mView);
				Intent colorSelector = new Intent(getActivity(), getColor.class);
				colorSelector.putExtra("type", 12);
				context.startActivity(colorSelector);
				break;
		}

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.seek_msg_size) {
			// Progress is scaled by 0.8 and truncated: 25 gives 20; 0 and 1 give 0, stored as 1.
			int progressMsg = (int) (0.8 * progress);
			AppSettings.messageTextSize = (progressMsg == 0) ? 1 : progressMsg;
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}


	/**
	 * Assigned in onViewCreated; colorPanel stays null until then, which is why onResume checks
	 * it.
	 */
	public ColorPanelView colorPanel;
	public EditText messageEdit;



}
