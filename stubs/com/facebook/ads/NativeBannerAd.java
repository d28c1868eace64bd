// Audience Network stand-in: a native banner that loads only with fillForTests.
package com.facebook.ads;

import android.content.Context;
import com.google.android.gms.ads.StandInAd;

public class NativeBannerAd implements Ad {
    /**
     * The context and placement id are ignored, unlike Audience Network, which loads by placement.
     */
    public NativeBannerAd(Context context, String placementId) {}

    public LoadConfig buildLoadAdConfig() { return new LoadConfig(); }

    public void loadAd(LoadConfig config) {
        StandInAd.post(() -> {
            if (AudienceNetworkAds.fillForTests) config.listener.onAdLoaded(this);
            else config.listener.onError(this, new AdError(3, "No fill"));
        });
    }

    public static class LoadConfig {
        private NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener l) { listener = l; return this; }
        public LoadConfig build() { return this; }
    }
}
