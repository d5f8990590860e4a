/*
 * A callback object that serves two owners. a() takes a ColorOption when the owner is a
 * ParticleConfigFragment, and b() takes an r7 result when the owner is a MainActivity. Each cast
 * throws ClassCastException if the owner is the other kind.
 */
package app.listeners;

import android.content.IntentSender;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

import app.touchui.ParticleConfigFragment;
import app.colors.ColorOption;
import app.settings.PreferenceStore;
import config.AppSettings;
import r7.a_2;

public final class ColorSelectCallback implements c8.c_2, WheelView.g {
    public final Object owner;

    public ColorSelectCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object data) {
        ParticleConfigFragment frag = (ParticleConfigFragment)owner;
        ColorOption colorOption = (ColorOption) data;
        frag.getClass();
        // A null selection changes nothing. Otherwise the fourth particle slot is set, the whole
        // particleMode string is saved under PARTICLE_MODE, and the running service, if any,
        // refreshes that slot.
        if (colorOption != null) {
            Log.d("sam debug", "selected:" + colorOption.iconRes);
            // Colorable particles show the fourth color panel with the color pad guide text;
            // others hide it with GONE.
            if (AppSettings.colorableParticles.contains(colorOption.iconRes)) {
                frag.colorPanel4.setVisibility(View.VISIBLE);
                Resources res = QUANEDORApplication.instance.getResources();
                frag.setGuideText(res.getString(R.string.color_pad_guide));
            } else {
                frag.colorPanel4.setVisibility(View.GONE);
            }
            AppSettings.particleMode.fourth = colorOption.iconRes;
            PreferenceStore.getPreferences().putString("PARTICLE_MODE", AppSettings.particleMode.toString());
            WallpaperService service = WallpaperService.instance;
            if (service != null) {
                service.particleSystem.refreshFallingSlot4();
            }
        }
    }

    @Override
    public void b(Object data) {
        final MainActivity activity = (MainActivity)owner;
        a_2 reviewInfo = (a_2) data;
        activity.getClass();
        // reviewManager.b is called only when field a is 2 and a(...) returns non-null; a
        // SendIntentException is printed and dropped.
        if (reviewInfo.a == 2 && reviewInfo.a(r7.c_2.c()) != null) {
            try {
                activity.reviewManager.b(reviewInfo, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
