/*
 * Edits four particle slots of the live wallpaper, each with an image wheel and a color panel,
 * plus a particle-count seek bar and an enable checkbox. All values live in static AppSettings
 * fields. Changes are pushed to the running WallpaperService's particleSystem when an instance
 * exists. Clicking a color panel records which panel was clicked and opens the getColor activity
 * with a type of 2 to 5. When this fragment resumes, onResume copies the matching
 * AppSettings.colorType2 to colorType5 into that panel, refreshes that slot and clears the record.
 * Three of the wheels report to listener classes outside this file; the third uses
 * ParticleWheelListener.
 */
package app.touchui;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import config.AppSettings;
import app.config.Preferences;
import app.listeners.ColorSelectCallback;
import app.particle.FirstWheelListener;
import app.particle.SecondWheelListener;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import app.wheel.WheelAdapter;
import app.wheelitem.ColorOption;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class ParticleConfigFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    
    /**
     * A sentinel set to 0 in the static block. No review_* case in onResume or onClick matches it.
     */
    public static final int NONE;
    /**
     * Holds the id of the color panel whose picker was last opened, or NONE. onResume uses it to
     * know which slot to update.
     */
    public int selectedReview;
    public TextView countLabel;
    public ColorPanelView colorPanel1;
    public ColorPanelView colorPanel2;
    public ColorPanelView colorPanel3;
    public ColorPanelView colorPanel4;
    public WheelView<ColorOption> imageWheel1;
    public WheelView<ColorOption> imageWheel2;
    public WheelView<ColorOption> imageWheel3;
    public WheelView<ColorOption> imageWheel4;
    
    public ParticleConfigFragment() {
    }
    
    public ParticleConfigFragment(Context context) {
        this.context = context;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_particle_config, container, false);
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // On first display and after an update, selectedReview is NONE, so no case runs and
        // nothing is refreshed.
        switch (selectedReview) {
            case R.id.review_1:
                // The picker is expected to have written colorType2 before this fragment resumes.
                // For example, clicking review_1 opens the picker with type 2, and on return panel
                // 1 shows colorType2 and slot 1 is refreshed.
                this.colorPanel1.setColor(AppSettings.colorType2);
                selectedReview = NONE;
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.refreshFallingSlot1();
                }
                break;
            case R.id.review_2:
                this.colorPanel2.setColor(AppSettings.colorType3);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.refreshFallingSlot2();
                }
                selectedReview = NONE;
                break;
            case R.id.review_3:
                this.colorPanel3.setColor(AppSettings.colorType4);
                if (WallpaperService.instance != null) {
                    WallpaperService.instance.particleSystem.refreshFallingSlot3();
                }
                selectedReview = NONE;
                break;
            case R.id.review_4:
                if ((WallpaperService.instance) != null) {
                    WallpaperService.instance.particleSystem.refreshFallingSlot4();
                }
                this.colorPanel4.setColor(AppSettings.colorType5);
                selectedReview = NONE;
                break;
        }
    }
    
    @Override
    public void U(View view) {
        imageWheel1 = rootView.findViewById(R.id.particle_img_1);
        imageWheel2 = rootView.findViewById(R.id.particle_img_2);
        imageWheel3 = rootView.findViewById(R.id.particle_img_3);
        imageWheel4 = rootView.findViewById(R.id.particle_img_4);
        colorPanel1 = rootView.findViewById(R.id.review_1);
        colorPanel2 = rootView.findViewById(R.id.review_2);
        colorPanel3 = rootView.findViewById(R.id.review_3);
        colorPanel4 = rootView.findViewById(R.id.review_4);
        colorPanel1.setOnClickListener(this);
        colorPanel2.setOnClickListener(this);
        colorPanel3.setOnClickListener(this);
        colorPanel4.setOnClickListener(this);
        colorPanel1.setColor(AppSettings.colorType2);
        colorPanel2.setColor(AppSettings.colorType3);
        colorPanel3.setColor(AppSettings.colorType4);
        colorPanel4.setColor(AppSettings.colorType5);
        final CheckBox checkBox = rootView.findViewById(R.id.cb_enable_particle);
        checkBox.setOnCheckedChangeListener(new ParticleCheckListener());
        
        // Each wheel gets its own fresh option list. selectItem is applied with that slot's stored
        // particleMode value before the list is given to the wheel.
        ArrayList<ColorOption> data = AppSettings.getParticleOptions();
        AppSettings.selectItem(AppSettings.particleMode.first, data);
        imageWheel1.setWheelAdapter(new WheelAdapter(this.context));
        // Each wheel shows one item at a time, loops, and changes only by scrolling, never by
        // tapping.
        imageWheel1.setWheelSize(1);
        imageWheel1.setWheelData(data);
        imageWheel1.setSkin(WheelView.Skin.Common);
        imageWheel1.setLoop(true);
        imageWheel1.setWheelClickable(false);
        imageWheel1.setOnWheelItemSelectedListener(new FirstWheelListener(this));
        
        ArrayList<ColorOption> data2 = AppSettings.getParticleOptions();
        AppSettings.selectItem(AppSettings.particleMode.second, data2);
        imageWheel2.setWheelAdapter(new WheelAdapter(this.context));
        imageWheel2.setWheelSize(1);
        imageWheel2.setWheelData(data2);
        imageWheel2.setSkin(WheelView.Skin.Common);
        imageWheel2.setLoop(true);
        imageWheel2.setWheelClickable(false);
        imageWheel2.setOnWheelItemSelectedListener(new SecondWheelListener(this));
        
        ArrayList<ColorOption> data3 = AppSettings.getParticleOptions();
        AppSettings.selectItem(AppSettings.particleMode.third, data3);
        imageWheel3.setWheelAdapter(new WheelAdapter(this.context));
        imageWheel3.setWheelSize(1);
        imageWheel3.setWheelData(data3);
        imageWheel3.setSkin(WheelView.Skin.Common);
        imageWheel3.setLoop(true);
        imageWheel3.setWheelClickable(false);
        // The third wheel's listener writes particleMode.third and toggles colorPanel3 according
        // to the chosen item.
        imageWheel3.setOnWheelItemSelectedListener(new ParticleWheelListener(this));
        
        ArrayList<ColorOption> data4 = AppSettings.getParticleOptions();
        AppSettings.selectItem(AppSettings.particleMode.fourth, data4);
        imageWheel4.setWheelAdapter(new WheelAdapter(this.context));
        imageWheel4.setWheelSize(1);
        imageWheel4.setWheelData(data4);
        imageWheel4.setSkin(WheelView.Skin.Common);
        imageWheel4.setLoop(true);
        imageWheel4.setWheelClickable(false);
        imageWheel4.setOnWheelItemSelectedListener(new ColorSelectCallback(this));
        this.countLabel = rootView.findViewById(R.id.tvNumberofPaticle);
        this.countLabel.setText(QUANEDORApplication.appContext.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + AppSettings.particleCount);
        final SeekBar seekbar = this.rootView.findViewById(R.id.seekBarparticle);
        seekbar.setOnSeekBarChangeListener(this);
        // setProgress calls onProgressChanged when the value changes. That handler ignores
        // fromUser, so a stored count of 0 is written back as 1.
        seekbar.setProgress(AppSettings.particleCount);
        if (Preferences.darkTheme) {
            checkBox.setTextColor(QUANEDORApplication.appContext.getResources().getColor(R.color.white));
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            ((LinearLayout) this.rootView.findViewById(R.id.layout_goc)).setBackgroundColor(QUANEDORApplication.appContext.getResources().getColor(R.color.background_layout_color_black));
        }
        // The listener was attached earlier, so if this changes the checkbox state it fires and
        // persists IS_USE_PARTICLE with the current value.
        if ((AppSettings.fallingEnabled)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review_1:
                this.selectedReview = R.id.review_1;
                // The types 2 to 5 match the colorType2 to colorType5 fields that onResume reads
                // for panels 1 to 4.
                final Intent intent = new Intent(getActivity(), getColor.class);
                intent.putExtra("type", 2);
                // The picker is started through the stored context without a result callback. Its
                // outcome is picked up only through onResume and selectedReview.
                this.context.startActivity(intent);
                break;
            case R.id.review_2:
                this.selectedReview = R.id.review_2;
                final Intent intent2 = new Intent(getActivity(), getColor.class);
                intent2.putExtra("type", 3);
                this.context.startActivity(intent2);
                break;
            case R.id.review_3:
                this.selectedReview = R.id.review_3;
                final Intent intent3 = new Intent(getActivity(), getColor.class);
                intent3.putExtra("type", 4);
                this.context.startActivity(intent3);
                break;
            case R.id.review_4:
                this.selectedReview = R.id.review_4;
                final Intent intent4 = new Intent(getActivity(), getColor.class);
                intent4.putExtra("type", 5);
                this.context.startActivity(intent4);
                break;
        }
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBarparticle) {
            // A count of 0 is never stored. For example, dragging to 0 stores particleCount = 1
            // and the label reads ": 1".
            if (progress == 0) {
                progress = 1;
            }
            AppSettings.particleCount = progress;
            this.countLabel.setText(QUANEDORApplication.appContext.getResources().getString(R.string.str_title_Number_Of_Particle) + ": " + progress);
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // All four slots are rebuilt once when the drag ends, not on every progress tick.
        if ((WallpaperService.instance) != null) {
            WallpaperService.instance.particleSystem.refreshFallingSlot1();
            WallpaperService.instance.particleSystem.refreshFallingSlot2();
            WallpaperService.instance.particleSystem.refreshFallingSlot3();
            WallpaperService.instance.particleSystem.refreshFallingSlot4();
        }
    }
    
    static {
        NONE = 0;
    }
    
    public final class ParticleCheckListener implements CompoundButton.OnCheckedChangeListener {
        
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The AppSettings flag changes only for events from cb_enable_particle. The flag is
            // persisted, and the setting applied, only when the fragment has a context.
            if (isChecked && buttonView.getId() == R.id.cb_enable_particle) {
                AppSettings.fallingEnabled = true;
            } else if (buttonView.getId() == R.id.cb_enable_particle) {
                AppSettings.fallingEnabled = false;
            }
            if (context != null) {
                PreferenceStore.getInstance().putBoolean("IS_USE_PARTICLE", AppSettings.fallingEnabled);
                // After the value is stored, SettingsManager is told to apply IS_USE_PARTICLE.
                SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.IS_USE_PARTICLE);
            }
        }
    }
}
