/*
 * Each wheel row is a plain ImageView showing the item's iconRes, with the title as its content
 * description. Items come from the base adapter's mList.
 */
package app.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import app.colors.ColorOption;

/** Rows of a wheel (touch effects, particles): the item's picture. */
public class WheelAdapter<T extends ColorOption> extends BaseWheelAdapter<T> {
    public final Context context;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; any other view is replaced by a
        // new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setImageResource(mList.get(position).iconRes);
        // The title becomes the content description that accessibility services read out.
        image.setContentDescription(mList.get(position).title);
        return image;
    }
}
