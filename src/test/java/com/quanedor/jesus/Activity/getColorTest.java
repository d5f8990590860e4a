/*
 * Robolectric tests for the colour picker activity getColor. The "type" extra chooses which
 * AppSettings colour the old panel shows and OK writes back: 3 to colorType3, 4 to colorType4, 6
 * to currentColor and 12 to colorType12. OK writes the picker's current colour and finishes, OK
 * without a change keeps the stored value, and Cancel finishes without writing.
 */
package com.quanedor.jesus.Activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;
import com.quanedor.christmas.R;
import config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class getColorTest {
    private getColor open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), getColor.class).putExtra("type", type);
        // setup() runs the full start, so the panels already show the stored colour when the test
        // reads them.
        return Robolectric.buildActivity(getColor.class, intent).setup().get();
    }

    @Test
    public void okStoresThePickedColourForItsType() {
        AppSettings.colorType4 = 0xFF0000FF;
        getColor picker = open(4);
        // The old panel shows the stored colour, and the new-colour panel stays hidden.
        assertEquals(0xFF0000FF, ((ColorPanelView) picker.findViewById(R.id.color_panel_old)).getColor());
        assertEquals(View.GONE, picker.findViewById(R.id.color_panel_new).getVisibility());
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setColor(0xFF00FF00);
        picker.findViewById(R.id.okButton).performClick();
        // OK copies the picker's colour into the field chosen by type 4.
        assertEquals(0xFF00FF00, AppSettings.colorType4);
        assertTrue(picker.isFinishing());

        picker = open(6);
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setColor(0xFFABCDEF);
        picker.findViewById(R.id.okButton).performClick();
        // Type 6 writes currentColor instead of a numbered colour field.
        assertEquals(0xFFABCDEF, AppSettings.currentColor);
    }

    @Test
    public void okWithoutAChangeKeepsTheStoredColour() {
        AppSettings.colorType3 = 0xFF123456;
        // The picker colour is never changed, so OK writes back the colour it started with.
        open(3).findViewById(R.id.okButton).performClick();
        assertEquals(0xFF123456, AppSettings.colorType3);

        AppSettings.currentColor = 0xFF654321;
        open(6).findViewById(R.id.okButton).performClick();
        assertEquals(0xFF654321, AppSettings.currentColor);
    }

    @Test
    public void cancelStoresNothing() {
        AppSettings.colorType12 = 0;
        getColor picker = open(12);
        // An unset message colour shows as black.
        assertEquals(0xFF000000, ((ColorPanelView) picker.findViewById(R.id.color_panel_old)).getColor());
        ((ColorPickerView) picker.findViewById(R.id.color_picker_view)).setColor(0xFFFF0000);
        picker.findViewById(R.id.cancelButton).performClick();
        // Cancel leaves the field at 0, even though the picker showed red.
        assertEquals(0, AppSettings.colorType12);
        assertTrue(picker.isFinishing());
    }
}
