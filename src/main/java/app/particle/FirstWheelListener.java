/*
 * Writes the chosen drawable id into slot 1 of the shared AppSettings.particleMode. It shows
 * colour panel 1 only for colourable particles, saves the whole mode, and reloads slot 1 of the
 * running wallpaper.
 */
package app.particle;

import android.view.View;

import app.settings.PreferenceStore;
import app.touchui.ParticleConfigFragment;
import app.wheelitem.ColorOption;
import com.quanedor.christmas.R;
import com.quanedor.jesus.WallpaperService;
import com.wx.wheelview.widget.WheelView;
import config.AppSettings;

/** Selection listener of particle wheel 1: sets slot 1's picture, saves it and reloads the slot. */
public final class FirstWheelListener implements WheelView.OnWheelItemSelectedListener {
    public final ParticleConfigFragment particleFragment;

    public FirstWheelListener(ParticleConfigFragment particleFragment) {
        this.particleFragment = particleFragment;
    }

    @Override
    public void a(Object o) {
        // A null selection passes the cast and is ignored, so nothing is changed or saved.
        ColorOption item = (ColorOption) o;
        if (item != null) {
            // The live mode object is changed in place, so anything else holding particleMode sees
            // the new first slot at once.
            AppSettings.particleMode.first = item.iconRes;
            // The colour panel and the guide show only for particles that take a colour.
            if (AppSettings.colorableParticles.contains(item.iconRes)) {
                particleFragment.colorPanel1.setVisibility(View.VISIBLE);
                particleFragment.showMessage(particleFragment.getResources().getString(R.string.color_pad_guide));
            } else {
                particleFragment.colorPanel1.setVisibility(View.GONE);
            }
            // Both slots are saved together as one string under PARTICLE_MODE, so slot 2's current
            // value is written again unchanged.
            PreferenceStore.getInstance().putString("PARTICLE_MODE", AppSettings.particleMode.toString());
            // Without a running wallpaper instance only the saved mode changes. Slot 1 is then
            // read from it the next time the wallpaper starts.
            if (WallpaperService.instance != null) {
                WallpaperService.instance.particleSystem.refreshFallingSlot1();
            }
        }
    }
}
