package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import app.effect.ColorOption;

/** Rows of the touch-effect wheel: the effect's picture. */
public class WheelAdapter extends BaseWheelAdapter<ColorOption> {
    public final Context context;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setImageResource(mList.get(position).iconRes);
        image.setContentDescription(mList.get(position).title);
        return image;
    }
}
