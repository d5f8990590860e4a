/*
 * Settings page for four background effects (water, butterflies, fireflies, floating stars) and
 * the number of butterflies. onViewCreated looks up the widgets, attaches the listeners, and then
 * copies the AppSettings flags into the check boxes. Because the listeners are already attached,
 * each box whose state changes fires EffectCheckListener, which writes the flag to AppSettings,
 * stores it in PreferenceStore under its key and calls SettingsManager.applySetting for it. The
 * seek bar only updates AppSettings.butterflyCount and the label while dragging; the apply call
 * comes when the drag ends.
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

public class EffectConfigFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    public CheckBox 	fireflyCheck, waterCheck, starCheck;
    public CheckBox butterflyCheck ;
    public TextView    butterflyCountText;
    public LinearLayout butterflyCountLayout;

    /**
     * Keeps the given context; onAttach replaces it with the attaching one.
     */
    public EffectConfigFragment(Context context) {
        this.context = context;
    }

    public EffectConfigFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_effect_config, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {

        LinearLayout layoutMain = rootView.findViewById(R.id.LayoutMain);
        butterflyCountLayout = rootView.findViewById(R.id.layoutNumberBuf);

        waterCheck = rootView.findViewById(R.id.cb_water);
        butterflyCheck = rootView.findViewById(R.id.cb_use_buf);
        butterflyCountText = rootView.findViewById(R.id.tvBuffterflyNumber);
        fireflyCheck = rootView.findViewById(R.id.cb_use_fireflies);

        starCheck = rootView.findViewById(R.id.cb_show_float_star);
        // Each box gets its own listener object, but every one branches on the id of the box that
        // fired, so any instance can handle all four.
        butterflyCheck.setOnCheckedChangeListener(new EffectCheckListener());
        waterCheck.setOnCheckedChangeListener(new EffectCheckListener());
        fireflyCheck.setOnCheckedChangeListener(new EffectCheckListener());
        starCheck.setOnCheckedChangeListener(new EffectCheckListener());

        SeekBar seekBarNumberBuf = rootView.findViewById(R.id.seekBar_buf_number);
        seekBarNumberBuf.setOnSeekBarChangeListener(this);
        // The listener is attached first, so if this changes the progress, onProgressChanged runs
        // and stores a count of at least 1.
        seekBarNumberBuf.setProgress(AppSettings.butterflyCount);
        String label = getResources().getString(R.string.str_title_Butterfly_Number);

        // The label shows twice the stored count: a count of 5 reads as 10.
        butterflyCountText.setText( label + ": "+ (AppSettings.butterflyCount*2));
        seekBarNumberBuf.setProgress(AppSettings.butterflyCount);

        // This reads the box's state from the layout, before it is synced from AppSettings below;
        // if that sync changes the box, the listener sets the row's visibility again.
        if(butterflyCheck.isChecked()) {
            butterflyCountLayout.setVisibility(View.VISIBLE);
        }  else {
            butterflyCountLayout.setVisibility(View.INVISIBLE);
        }

        // setChecked fires the listener only on a real change. For water the listener also skips
        // when AppSettings already matches, so this sync writes nothing. A butterfly, firefly or
        // star box that changes here is stored and applied.
        if(AppSettings.waterEffect) {
            waterCheck.setChecked(true);
        } else {
            waterCheck.setChecked(false);
        }
        if(AppSettings.useButterfly) {
            butterflyCheck.setChecked(true);
        } else {
            butterflyCheck.setChecked(false);
        }
        if(AppSettings.showFireflies) {
            fireflyCheck.setChecked(true);
        } else {
            fireflyCheck.setChecked(false);
        }
        if(AppSettings.showStar) {
            starCheck.setChecked(true);
        } else {
            starCheck.setChecked(false);
        }
        if (Preferences.darkTheme) {
            butterflyCheck.setTextColor(getResources().getColor(R.color.white));
            butterflyCheck.setButtonDrawable(R.drawable.checkbox_selector);

            waterCheck.setTextColor(getResources().getColor(R.color.white));
            waterCheck.setButtonDrawable(R.drawable.checkbox_selector);

            fireflyCheck.setTextColor(getResources().getColor(R.color.white));
            fireflyCheck.setButtonDrawable(R.drawable.checkbox_selector);
            starCheck.setTextColor(getResources().getColor(R.color.white));
            starCheck.setButtonDrawable(R.drawable.checkbox_selector);

            layoutMain.setBackgroundColor(getResources().getColor(R.color.background_layout_color_black));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBar_buf_number) {
            // Progress 0 becomes 1, so at least one is stored; the label shows count*2, so
            // progress 0 reads as 2 and progress 7 as 14.
            int count = (progress == 0) ? 1 : progress;
            AppSettings.butterflyCount = count;

            String label = getResources().getString(R.string.str_title_Butterfly_Number);
            butterflyCountText.setText(label +": "+ count*2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applied under the IS_USE_BUTTERFLY key once per drag rather than on every progress step.
        SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_USE_BUTTERFLY);
    }

    public final class EffectCheckListener implements CompoundButton.OnCheckedChangeListener {
        public EffectCheckListener() { }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Acts only when the water box fired and its state differs from AppSettings, which
            // keeps the initial sync from storing or applying the flag again.
            if(buttonView.getId() == R.id.cb_water && AppSettings.waterEffect !=  waterCheck.isChecked()) {
                AppSettings.waterEffect = waterCheck.isChecked();
                PreferenceStore.getInstance().putBoolean("IS_WATER_EFFECT", AppSettings.waterEffect);
                SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_WATER_EFFECT);
            }

            // Uses the box's current state rather than the isChecked argument. Both branches store
            // and apply the flag and toggle the count row, so the seek bar shows only while
            // butterflies are on.
            if(butterflyCheck.isChecked() && buttonView.getId() == R.id.cb_use_buf) {
                AppSettings.useButterfly = true;
                butterflyCountLayout.setVisibility(View.VISIBLE);
                PreferenceStore.getInstance().putBoolean("IS_USE_BUTTERFLY", AppSettings.useButterfly);
                SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_USE_BUTTERFLY);
            } else if(buttonView.getId() == R.id.cb_use_buf) {
                AppSettings.useButterfly = false;
                butterflyCountLayout.setVisibility(View.INVISIBLE);
                PreferenceStore.getInstance().putBoolean("IS_USE_BUTTERFLY", AppSettings.useButterfly);
                SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_USE_BUTTERFLY);
            }

            // Fireflies and stars take isChecked directly and always store and apply, with no
            // comparison against the current setting.
            if(buttonView.getId() == R.id.cb_use_fireflies) {
                AppSettings.showFireflies = isChecked;
                PreferenceStore.getInstance().putBoolean("IS_SHOW_FIREFLIES", AppSettings.showFireflies);
                SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_SHOW_FIREFLIES);
            }

            if(buttonView.getId() == R.id.cb_show_float_star) {
                AppSettings.showStar = isChecked;
                PreferenceStore.getInstance().putBoolean("IS_SHOW_STAR", AppSettings.showStar);
                SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_SHOW_STAR);
            }
        }
    }

}
