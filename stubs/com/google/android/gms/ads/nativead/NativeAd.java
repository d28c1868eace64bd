// AdMob stand-in: a native ad with only a headline.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }

    private final String headline;

    public NativeAd(String headline) { this.headline = headline; }

    public String getHeadline() { return headline; }
    public void destroy() {}
}
