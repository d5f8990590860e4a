/*
 * Saves the selected effect's drawable id under TOUCH_MODE and then applies that one setting
 * through SettingsManager. The fragment is kept but not read here.
 */
package app.listener;

import app.effect.ColorOption;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import app.touchui.TouchConfigFragment;
import com.wx.wheelview.widget.WheelView;

/** Selection listener of the touch-effect wheel: saves the effect and applies it. */
public final class TouchWheelListener implements WheelView.OnWheelItemSelectedListener {
    public final TouchConfigFragment touchFragment;

    public TouchWheelListener(TouchConfigFragment touchFragment) {
        this.touchFragment = touchFragment;
    }

    @Override
    public void a(Object o) {
        ColorOption item = (ColorOption) o;
        // A null selection passes through the cast, and it leaves the saved effect unchanged.
        if (item != null) {
            // The id is saved before applySetting runs, so the new value is already in the store
            // when it is applied.
            PreferenceStore.getInstance().putInt("TOUCH_MODE", item.iconRes);
            SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.TOUCH_MODE);
        }
    }
}
