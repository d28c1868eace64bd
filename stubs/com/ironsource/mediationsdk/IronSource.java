// IronSource stand-in: every load answers no fill unless a test sets fillForTests; shows the stand-in ad dialog.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.ViewGroup;
import com.google.android.gms.ads.StandInAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public static boolean fillForTests;
    private static Activity activity;
    private static InterstitialListener listener;
    private static boolean ready;

    /**
     * The app key is ignored and completion is posted with no network setup, while IronSource uses
     * the key to identify the app.
     */
    public static void init(Activity a, String appKey, InitializationListener l) {
        activity = a;
        StandInAd.post(l::onInitializationComplete);
    }

    public static void setInterstitialListener(InterstitialListener l) { listener = l; }
    public static boolean isInterstitialReady() { return ready; }

    public static void loadInterstitial() {
        StandInAd.post(() -> {
            ready = fillForTests;
            if (listener == null) return;
            if (ready) listener.onInterstitialAdReady();
            else listener.onInterstitialAdLoadFailed(new IronSourceError(3, "No fill"));
        });
    }

    public static void showInterstitial() {
        if (!ready) {
            StandInAd.post(() -> listener.onInterstitialAdShowFailed(new IronSourceError(3, "No ad")));
            return;
        }
        ready = false;
        StandInAd.show(activity, () -> listener.onInterstitialAdClosed());
        StandInAd.post(() -> { listener.onInterstitialAdOpened(); listener.onInterstitialAdShowSucceeded(); });
    }

    public static IronSourceBannerLayout createBanner(Activity a, ISBannerSize size) { return new IronSourceBannerLayout(a, size); }

    public static void loadBanner(IronSourceBannerLayout banner) {
        StandInAd.post(() -> {
            if (!fillForTests) { banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(3, "No fill")); return; }
            banner.removeAllViews();
            banner.addView(StandInAd.label(banner.getContext(), "Ad", banner.size.dp));
            banner.getBannerListener().onBannerAdLoaded();
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
        if (banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
    }

    /**
     * Both lifecycle hooks are empty here, while IronSource expects these calls to follow the
     * activity's resume and pause.
     */
    public static void onResume(Activity a) {}
    public static void onPause(Activity a) {}
}
