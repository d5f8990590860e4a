package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graphics.ColorTint;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void randomIntIncludesBothEndsAndToleratesEmptyRange() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            int v = AppSettings.randomInt(1, 2);
            assertTrue(v == 1 || v == 2);
            seen.add(v);
        }
        assertEquals(2, seen.size());
        // An empty screen gives (0, -100): no exception, the low end.
        assertEquals(0, AppSettings.randomInt(0, -100));
    }

    @Test
    public void toColorSplitsRgbIntoFractions() {
        ColorTint c = AppSettings.toColor(0xFF8000);
        assertEquals(1f, c.red, 0.001f);
        assertEquals(128 / 255f, c.green, 0.001f);
        assertEquals(0f, c.blue, 0.001f);
        ColorTint white = AppSettings.toColor(16777215);
        assertEquals(1f, white.blue, 0.001f);
    }
}
