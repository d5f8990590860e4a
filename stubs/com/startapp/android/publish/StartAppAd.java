// Stand-in for the StartApp SDK: the splash ad is never shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;
import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }
}
