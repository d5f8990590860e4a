/*
 * A fragment for touch effect settings. L inflates the layout into rootView, U finds the color
 * panel and fills a looping wheel with touch options, and Q refreshes the panel and the sprite
 * color from AppSettings.currentColor. L has to run before U, which reads rootView, and U before
 * Q, which uses colorPanel. Clicking the panel opens the getColor activity with type 6.
 */
package app.touchui;

import afzkl.development.colorpickerview.view.ColorPanelView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.wheel.WheelAdapter;
import config.AppSettings;
import app.effect.ColorOption;
import app.listener.TouchWheelListener;
import com.quanedor.christmas.R;
import com.quanedor.jesus.Activity.getColor;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class TouchConfigFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in U and null before that.
     */
    public ColorPanelView colorPanel;
    public static final int DEFAULT_INDEX = 0;

    public TouchConfigFragment(Context context) {
        this.context = context;
    }

    @Override
    public void J(Context context) {
        super.J(context);
        // Replaces the Context given to the constructor; the no-argument constructor leaves it
        // null.
        this.context = context;
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_touch_config, container, false);
        return rootView;
    }

    @Override
    public void Q() {
        S = true;
        // The panel and the sprite tint are refreshed from currentColor every time this runs.
        colorPanel.setColor(AppSettings.currentColor);
        AppSettings.spriteColor = AppSettings.toColor(AppSettings.currentColor);
    }

    @Override
    public void U(View view) {
        colorPanel = rootView.findViewById(R.id.color_touch_pad);
        colorPanel.setOnClickListener(this);

        // Four fixed options are appended to whatever getTouchItems returns. The combined list is
        // saved under TOUCH_LIST_KEY and also shown in the wheel.
        ArrayList<ColorOption> list = AppSettings.getTouchItems();

        ColorOption star = new ColorOption();
        star.iconRes = R.drawable.star_rorate;
        star.title = "Star Rotate";
        list.add(star);

        ColorOption b1 = new ColorOption();
        b1.iconRes = R.drawable.butterfly;
        b1.title = "Butterfly 1";
        list.add(b1);

        ColorOption b2 = new ColorOption();
        b2.iconRes = R.drawable.butterfly_2;
        b2.title = "Butterfly 2";
        list.add(b2);

        ColorOption fireflies = new ColorOption();
        fireflies.iconRes = R.drawable.firefly;
        fireflies.title = "Fireflies";
        list.add(fireflies);

        AppSettings.saveItems(AppSettings.TOUCH_LIST_KEY, list);

        WheelView wheelEffect = rootView.findViewById(R.id.touch_wheel);
        wheelEffect.setWheelAdapter(new WheelAdapter(context));
        // One visible row, looping past both ends, with item clicks turned off; selections go to a
        // TouchWheelListener that holds this fragment.
        wheelEffect.setWheelSize(1);
        wheelEffect.setWheelData(list);
        wheelEffect.setSkin(WheelView.Skin.Common);
        wheelEffect.setLoop(true);
        wheelEffect.setWheelClickable(false);
        wheelEffect.setOnWheelItemSelectedListener(new TouchWheelListener(this));
    }

    @Override
    public void onClick(View view) {
        // Started through the stored context, with 6 in the type extra.
        Intent intent = new Intent(z(), getColor.class);
        intent.putExtra("type", 6);
        context.startActivity(intent);
    }

    /**
     * Leaves context null until J runs.
     */
    public TouchConfigFragment() {}
}
