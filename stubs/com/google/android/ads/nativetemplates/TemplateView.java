// Native templates stand-in: shows a native ad as a plain "Ad" line with its headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.StandInAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) { super(context); }
    public TemplateView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setStyles(NativeTemplateStyle style) { setBackground(style.background); }

    public void setNativeAd(NativeAd ad) {
        removeAllViews();
        addView(StandInAd.label(getContext(), "Ad " + ad.getHeadline(), 0));
    }
}
