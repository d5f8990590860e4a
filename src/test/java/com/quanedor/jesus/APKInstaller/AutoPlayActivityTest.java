/*
 * Robolectric checks of the push screen. They write three 20 × 20 PNG files into the cache, set
 * the static push fields in AppSettings, build AutoPlayActivity, and click its shop buttons. The
 * png and click helpers are static, so NotificationActivityTest reuses them.
 */
package com.quanedor.jesus.APKInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.christmas.R;

import java.io.File;
import java.io.FileOutputStream;

import config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoPlayActivityTest {

    /**
     * Creates any missing parent folders, writes an opaque-free blank PNG, and returns the path so
     * it can be used as an image address.
     */
    static String png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    AutoPlayActivity start(String packages) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        AppSettings.pushMessage = "Try these";
        // The three local paths are joined with semicolons.
        AppSettings.imageUrls = png(new File(dir, "1.png")) + ";" + png(new File(dir, "2.png")) + ";" + png(new File(dir, "3.png"));
        AppSettings.pushPackages = packages;
        return Robolectric.buildActivity(AutoPlayActivity.class).setup().get();
    }

    /**
     * Returns the intent the click started, or null when the click started nothing.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsPushAndOpensStorePageOrInstalledApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.two";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.two";
        // Registering com.two with the shadow package manager makes it count as installed. The
        // other two names stay uninstalled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // The names carry stray spaces. The store address and the stored package checked below
        // have none, so each entry is expected to be trimmed.
        AutoPlayActivity activity = start("com.one; com.two ;com.three");

        assertEquals("Try these", ((TextView) activity.findViewById(R.id.tb_message)).getText().toString());
        for (int id : new int[] {R.id.img_1, R.id.img_2, R.id.img_3}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
        Intent store = click(activity, R.id.bt_shop_3);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // com.three is not installed, so its button opens its store page.
        assertEquals("market://details?id=com.three", store.getDataString());
        Intent open = click(activity, R.id.bt_shop_2);
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        // com.two is installed, so its button goes through OpenActivity, and pushPackages is
        // overwritten with that single name.
        assertEquals("com.two", AppSettings.pushPackages);
    }

    @Test
    public void otherPackageCountLeavesButtonsIdle() throws Exception {
        // With two names instead of three, none of the three buttons starts anything.
        AutoPlayActivity activity = start("com.one;com.two");
        for (int id : new int[] {R.id.bt_shop_1, R.id.bt_shop_2, R.id.bt_shop_3}) {
            assertNull(click(activity, id));
        }
    }
}
