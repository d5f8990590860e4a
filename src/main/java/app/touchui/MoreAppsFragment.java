/*
 * Shows a list of promoted apps parsed from the static AppSettings.moreAppsData string. U splits
 * the string into entries, turns each valid one into a PromoItem in the apps list, and hands that
 * list to a PromoListAdapter on the ListView.
 */
package app.touchui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapters.PromoListAdapter;
import config.AppSettings;
import app.model.PromoItem;
import com.quanedor.christmas.R;

import java.util.ArrayList;

public class MoreAppsFragment extends BaseFragment {

  public final ArrayList<PromoItem> apps = new ArrayList<>();
  public ListView listView;

  public MoreAppsFragment() {
  }

  public MoreAppsFragment(Context context) {
    this.context = context;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
    return rootView;
  }

  @Override
  public void U(View view) {
    listView = rootView.findViewById(R.id.listView1);
    try {
      // entries are "icon-name-package", separated by "<>"
      String[] appDescs = AppSettings.moreAppsData.split("<>");
      for (String appDesc : appDescs) {
        // Only the first three dash-separated fields are used. For example, "ic-Snow-com.x.y"
        // gives icon "ic", name "Snow" and package "com.x.y". A hyphen inside a name shifts the
        // fields, and entries with fewer than three fields are skipped.
        String[] appProperties = appDesc.split("-");
        if (appProperties.length >= 3) {
          String icon = appProperties[0].trim();
          String name = appProperties[1].trim();
          String packageName = appProperties[2].trim();
          // Entries whose package equals this literal are left out of the list.
          if (!packageName.equals("com.quanedor.christmas"))
            apps.add(new PromoItem(name, icon, packageName));
        }
      }
    } catch (Exception e) {
      // Any exception stops parsing at that point. Items already added are kept, and the adapter
      // is still set below.
      e.printStackTrace();
    }

    listView.setAdapter(new PromoListAdapter(this.context, apps));
  }
}
