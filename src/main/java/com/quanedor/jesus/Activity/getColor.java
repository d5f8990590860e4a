/*
 * Lets the user pick one color and saves it into one of several static color settings, chosen by
 * the int "type" extra of the launching intent. onCreate reads that type, looks up the stored
 * color for it as the starting value, shows it in the old-color panel and preloads the picker with
 * it. onClick then either finishes without saving (cancel) or writes the picker's current color to
 * the setting for the same type before finishing (OK). The type read in onCreate is kept in
 * pickerType, so both methods must use the same type-to-setting mapping.
 */
package com.quanedor.jesus.Activity;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quanedor.christmas.R;

import java.util.Objects;

import config.AppSettings;

public class getColor extends Activity implements ColorPickerView.OnColorChangedListener, View.OnClickListener {
    public ColorPanelView newColorPanel;
    public ColorPanelView oldColorPanel;
    public ColorPickerView colorPickerView;
    /**
     * Type from the launching intent, saved in onCreate and read by onClick to choose which
     * setting to write.
     */
    public int pickerType;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelButton) {
            finish();
        } else if (id == R.id.okButton) {
            // store the picked color for the requested picker type
            switch (pickerType) {
                case 12:
                    AppSettings.colorType12 = colorPickerView.getColor();
                    break;
                case 2:
                    AppSettings.colorType2 = colorPickerView.getColor();
                    break;
                case 3:
                    AppSettings.colorType3 = colorPickerView.getColor();
                    break;
                case 4:
                    AppSettings.colorType4 = colorPickerView.getColor();
                    break;
                case 5:
                    AppSettings.colorType5 = colorPickerView.getColor();
                    break;
                case 6:
                    AppSettings.currentColor = colorPickerView.getColor();
                    break;
            }
            // Any other type, such as the -1 given when the extra is missing, saves nothing but
            // still closes the screen.
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.pickercolor);
        // getIntExtra returns a primitive, so the boxed value is never null and requireNonNull
        // always passes.
        Integer extra = getIntent().getIntExtra("type", -1);
        Objects.requireNonNull(extra);
        int extraInt = extra;
        pickerType = extraInt;
        // A missing extra gives -1. That and any type without a branch here show black as the old
        // color.
        int oldColor = Color.BLACK;
        if (extraInt == 2) {
            oldColor = AppSettings.colorType2;
        } else if (extraInt == 3) {
            oldColor = AppSettings.colorType3;
        } else if (extraInt == 4) {
            oldColor = AppSettings.colorType4;
        } else if (extraInt == 5) {
            oldColor = AppSettings.colorType5;
        } else if (extraInt == 6) {
            oldColor = AppSettings.currentColor;
        }
        // For type 12 a stored 0, which is fully transparent, is not used, and the picker starts
        // at opaque black instead.
        if (extraInt == 12 && AppSettings.colorType12 != 0) {
            oldColor = AppSettings.colorType12;
        }

        colorPickerView = findViewById(R.id.color_picker_view);
        oldColorPanel = findViewById(R.id.color_panel_old);
        newColorPanel = findViewById(R.id.color_panel_new);
        newColorPanel.setVisibility(View.GONE);

        Button okButton = findViewById(R.id.okButton);
        Button cancelButton = findViewById(R.id.cancelButton);

        ((LinearLayout) oldColorPanel.getParent()).setPadding(
                Math.round(colorPickerView.getDrawingOffset()),
                0,
                Math.round(colorPickerView.getDrawingOffset()),
                0
        );

        colorPickerView.setOnColorChangedListener(this);
        oldColorPanel.setColor(oldColor);
        // The picker starts at the old color, so OK without a change keeps the setting.
        colorPickerView.setColor(oldColor);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onColorChanged(int newColor) {
        // OK reads the picker itself, and the new-color panel is hidden, so nothing follows here.
    }

}
