// Stand-in for ColorPickerView (afzkl): holds the picked colour; draws nothing.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    private int color = Color.BLACK;

    public ColorPickerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getColor() { return color; }

    /** What a drag over the hue and saturation panels ends in. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Margin the real view keeps around its panels so their borders are not clipped. */
    public float getDrawingOffset() {
        return 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * Ignores the listener, so no change is reported; the library calls it on each drag.
     */
    public void setOnColorChangedListener(OnColorChangedListener listener) {}
}
