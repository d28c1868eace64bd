// IronSource stand-in: the banner container.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    final ISBannerSize size;
    private BannerListener listener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) { super(activity); this.size = size; }

    public BannerListener getBannerListener() { return listener; }
    public void setBannerListener(BannerListener l) { listener = l; }
}
