/*
 * Checks that resolvePackageName returns the application's own package name, which is the package
 * its resources are generated under.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNameHelperTest {

    @Test
    public void resourcePackageIsTheApps() {
        assertEquals("com.quanedor.christmas",
                PackageNameHelper.resolvePackageName(RuntimeEnvironment.getApplication()));
    }
}
