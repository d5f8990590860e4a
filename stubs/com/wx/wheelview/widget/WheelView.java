// Stand-in for WheelView (com.wx.wheelview): keeps adapter and data, tells the listener of a selection; draws nothing.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends View {
    public enum Skin { Common }

    /** Obfuscated OnWheelItemSelectedListener: a(item), the position dropped. */
    public interface g {
        void a(Object item);
    }

    public interface OnWheelItemSelectedListener extends g {}

    private BaseWheelAdapter<T> adapter;
    private List<T> data;
    private g listener;

    public WheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
        if (data != null) adapter.setData(data);
    }

    public void setWheelData(List<T> data) {
        this.data = data;
        if (adapter != null) adapter.setData(data);
    }

    /**
     * These settings are ignored; nothing is drawn.
     */
    public void setWheelSize(int size) {}
    public void setSkin(Skin skin) {}
    public void setLoop(boolean loop) {}
    public void setWheelClickable(boolean clickable) {}

    public void setOnWheelItemSelectedListener(g listener) {
        this.listener = listener;
    }

    /** Scrolls to a row; the selection listener hears of it. */
    public void setSelection(int position) {
        // Needs setWheelData first: data is read without a null check.
        if (listener != null) listener.a(data.get(position));
    }
}
