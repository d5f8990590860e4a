/*
 * Handles selections on the third particle wheel of ParticleConfigFragment. It stores the chosen
 * icon resource as particleMode.third and shows colorPanel3 only for icons listed in
 * AppSettings.colorableParticles. It persists the whole particle mode as a string and refreshes
 * slot 3 of the running wallpaper service, if there is one.
 */
package app.touchui;

import android.util.Log;
import android.view.View;

import config.AppSettings;
import app.settings.PreferenceStore;
import app.wheelitem.ColorOption;
import com.quanedor.christmas.R;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.wx.wheelview.widget.WheelView;

public final class ParticleWheelListener implements WheelView.OnWheelItemSelectedListener {
    
    public final ParticleConfigFragment particleFragment;
    
    public ParticleWheelListener(ParticleConfigFragment particleFragment) {
        this.particleFragment = particleFragment;
    }
    
    @Override
    public void a(Object o) {
        // A null selection is ignored entirely: nothing is stored or refreshed.
        ColorOption item = (ColorOption) o;
        if (item != null) {
            Log.d("alex debug", "selected:" + item.iconRes);
            int iconRes = item.iconRes;
            AppSettings.particleMode.third = iconRes;
            if (AppSettings.colorableParticles.contains(iconRes)) {
                particleFragment.colorPanel3.setVisibility(View.VISIBLE);
                // The color-pad guide is shown on every selection of a colorable icon, not only
                // the first.
                particleFragment.showMessage(QUANEDORApplication.appContext.getResources().getString(R.string.color_pad_guide));
            } else {
                particleFragment.colorPanel3.setVisibility(View.GONE);
            }
            
            // The whole four-slot mode is saved under PARTICLE_MODE via toString, even though only
            // the third slot changed.
            PreferenceStore.getInstance().putString("PARTICLE_MODE", AppSettings.particleMode.toString());
            
            if ((WallpaperService.instance) != null) {
                WallpaperService.instance.particleSystem.refreshFallingSlot3();
            }
        }
    }
}
