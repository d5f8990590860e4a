// Stand-in for the StartApp SDK: SplashConfig.
package com.startapp.android.publish.splash;

public class SplashConfig {
    public enum Theme { BLAZE }

    public enum MinSplashTime { REGULAR }

    /**
     * Values are discarded; only chaining works.
     */
    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int resId) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setMinSplashTime(MinSplashTime time) {
        return this;
    }
}
