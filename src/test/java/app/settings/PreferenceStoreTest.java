package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void updateValueKeepsTheValuesType() {
        PreferenceStore store = PreferenceStore.getInstance();
        store.updateValue("OPEN_TIMES", 4);
        store.updateValue("WHITE_LIST", "p1,p2");
        assertEquals(4, PreferenceStore.getPreferences().getInt("OPEN_TIMES", 1));
        assertEquals("p1,p2", store.getString("WHITE_LIST", ""));
        assertSame(store, PreferenceStore.getPreferences());
    }

    @Test
    public void typedReadsParseValuesStoredAsText() {
        // Remote config stores every key as a String.
        PreferenceStore store = PreferenceStore.getInstance();
        store.putString("POWER", "50");
        store.putString("SENSOR", "true");
        store.putString("LOCK_SCREEN_STATUS", "x");
        assertEquals(50, store.getInt("POWER", 35));
        assertTrue(store.getBoolean("SENSOR", false));
        assertEquals(0, store.getInt("LOCK_SCREEN_STATUS", 0));
    }
}
