// AdMob stand-in: loads a native ad only when AdRequest.fillForTests is set.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener listener = new AdListener() {};

    public void loadAd(AdRequest request) {
        StandInAd.post(() -> {
            if (!AdRequest.fillForTests) { listener.onAdFailedToLoad(new LoadAdError(3, "No fill")); return; }
            nativeListener.onNativeAdLoaded(new NativeAd("Stand-in native ad"));
            listener.onAdLoaded();
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        /**
         * The context and ad unit id are ignored; AdMob requests ads for that unit.
         */
        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { loader.nativeListener = l; return this; }
        public Builder withAdListener(AdListener l) { loader.listener = l; return this; }
        public AdLoader build() { return loader; }
    }
}
