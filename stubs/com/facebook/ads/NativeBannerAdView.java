// Audience Network stand-in: renders a native banner as a plain "Ad" view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import com.google.android.gms.ads.StandInAd;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50(50), HEIGHT_100(100), HEIGHT_120(120);

        final int dp;

        Type(int dp) { this.dp = dp; }
    }

    public static View render(Context context, NativeBannerAd ad, Type type) { return StandInAd.label(context, "Ad", type.dp); }
}
