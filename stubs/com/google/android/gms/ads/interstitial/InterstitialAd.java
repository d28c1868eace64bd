// AdMob stand-in: loads only when AdRequest.fillForTests is set; show() opens the stand-in ad dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAd;

public class InterstitialAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    /**
     * The context, ad unit id and request are ignored; AdMob loads an ad for the given unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback cb) {
        StandInAd.post(() -> {
            if (AdRequest.fillForTests) cb.onAdLoaded(new InterstitialAd());
            else cb.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback cb) { callback = cb; }

    public void show(Activity activity) {
        StandInAd.show(activity, () -> callback.onAdDismissedFullScreenContent());
        StandInAd.post(() -> { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); });
    }
}
