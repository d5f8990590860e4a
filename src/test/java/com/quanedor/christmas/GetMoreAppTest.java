/*
 * Robolectric checks of the GetMoreApp screen. Each one builds the activity and reads rows
 * straight from the list's adapter. It then clicks a view in a row and reads the address of the
 * intent that click started, using getNextStartedActivity.
 */
package com.quanedor.christmas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetMoreAppTest {

    @Test
    public void listsTheBundledAppsAndATapOpensTheStorePage() {
        GetMoreApp activity = Robolectric.setupActivity(GetMoreApp.class);
        ListView list = activity.findViewById(R.id.listView1);
        // The adapter must hold exactly two rows, one per listed entry.
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, so the row can be
        // inspected without the list ever being laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Christmas Snow", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        ImageView icon = row.findViewById(R.id.imageView1);
        // Compares the resource the drawable was created from, not its pixels, so any image loaded
        // from R.drawable.icon passes.
        assertEquals(R.drawable.icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals("market://details?id=com.quanedor.snow", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theLastRowsTitleAndImageOpenThePublisherSearch() {
        GetMoreApp activity = Robolectric.setupActivity(GetMoreApp.class);
        ListView list = activity.findViewById(R.id.listView1);
        View row = list.getAdapter().getView(1, null, list);
        // Title and image are clicked in turn. Each getNextStartedActivity call consumes one
        // started intent, so both clicks must start the same search address.
        for (int id : new int[] {R.id.textView1, R.id.imageView1}) {
            row.findViewById(id).performClick();
            assertEquals("http://play.google.com/store/search?q=pub:Example_Dev", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
