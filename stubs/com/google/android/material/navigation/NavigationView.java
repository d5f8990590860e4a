// Stand-in for Material: NavigationView; inflates app:menu and shows each item as a clickable
// TextView that reports to the item-selected listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private a_2 listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        // Only app:menu is read, once, here; items added to the menu later get no row.
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item)) item.setChecked(true);
            });
            addView(row);
        }
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        // Only the checked state changes; no row is highlighted.
        if (item != null) item.setChecked(true);
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** OnNavigationItemSelectedListener. */
    public interface a_2 {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
