// Stand-in for the legacy Google Mobile Ads SDK: AdRequest and its Builder (b = addTestDevice); no ad is ever requested.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder b(String deviceId) {
            return addTestDevice(deviceId);
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
