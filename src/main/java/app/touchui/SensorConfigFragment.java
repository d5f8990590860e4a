/*
 * Shows a single checkbox that toggles AppSettings.useSensor and persists it under "SENSOR". U
 * looks up the views, attaches the listener and calls updateSensorView. That method applies the
 * dark theme colors and syncs the checkbox with the flag, and the listener calls it again after
 * every change.
 */
package app.touchui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppSettings;
import app.config.Preferences;
import app.settings.PreferenceStore;
import com.quanedor.christmas.R;

public class SensorConfigFragment extends BaseFragment implements View.OnClickListener {

  public TextView sensorDesc;
  public CheckBox sensorCheck;
  public LinearLayout layoutMain;

  public SensorConfigFragment() {
  }

  public SensorConfigFragment(Context context) {
    this.context = context;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.sensor_config_fragment, container, false);
    return rootView;
  }

  @Override
  public void U(View view) {
    layoutMain = rootView.findViewById(R.id.LayoutMain);
    sensorDesc = rootView.findViewById(R.id.tv_des_sensor);
    sensorCheck = rootView.findViewById(R.id.cb_sensor);
    // The listener is attached before updateSensorView, so an initial setChecked that changes the
    // state already fires it and writes the preference.
    sensorCheck.setOnCheckedChangeListener(new SensorCheckListener());
    updateSensorView();
  }

  public void updateSensorView() {
    if ((Preferences.darkTheme)) {
      sensorDesc.setTextColor(getResources().getColor(R.color.white));
      sensorCheck.setTextColor(getResources().getColor(R.color.white));
      sensorCheck.setButtonDrawable(R.drawable.checkbox_selector);
      layoutMain.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
    }
    if (AppSettings.useSensor) {
      sensorCheck.setChecked(true);
    } else {
      sensorCheck.setChecked(false);
    }
  }

  @Override
  public void onClick(View v) {

  }

  public final class SensorCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // This reads the checkbox itself rather than the isChecked argument; both refer to cb_sensor
      // here. The flag changes only for events from that id.
      if (sensorCheck.isChecked() && buttonView.getId() == R.id.cb_sensor) {
        AppSettings.useSensor = true;
      } else if (buttonView.getId() == R.id.cb_sensor) {
        AppSettings.useSensor = false;
      }
      if (context != null) {
        // Without a context, AppSettings.useSensor still changes but is not persisted.
        PreferenceStore.getInstance().putBoolean("SENSOR", AppSettings.useSensor);
      }
      // The setChecked call inside updateSensorView passes the value just set, so it causes no
      // state change and does not fire this listener again.
      updateSensorView();
    }
  }
}
