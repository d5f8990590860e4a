// Stand-in for ColorPickerView (afzkl): ColorPanelView, a panel showing one colour.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
    private int color = Color.BLACK;

    public ColorPanelView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only stores the colour; the library's panel also redraws itself.
     */
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
}
