// Audience Network stand-in: loads only with fillForTests; show() opens the stand-in ad dialog.
package com.facebook.ads;

import android.content.Context;
import com.google.android.gms.ads.StandInAd;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Unlike Audience Network, which loads ads for this placement id, the stub ignores it.
     */
    public InterstitialAd(Context context, String placementId) { this.context = context; }

    public LoadConfig buildLoadAdConfig() { return new LoadConfig(); }
    public boolean isAdLoaded() { return loaded; }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        StandInAd.post(() -> {
            loaded = AudienceNetworkAds.fillForTests;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(3, "No fill"));
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StandInAd.show(context, () -> listener.onInterstitialDismissed(this));
        StandInAd.post(() -> { listener.onInterstitialDisplayed(this); listener.onLoggingImpression(this); });
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener l) { listener = l; return this; }
        public LoadConfig build() { return this; }
    }
}
