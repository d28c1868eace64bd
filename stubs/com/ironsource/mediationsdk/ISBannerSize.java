// IronSource stand-in: banner sizes.
package com.ironsource.mediationsdk;

/**
 * Keeps only a height in dp, while IronSource's sizes also carry a width.
 */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(50), LARGE = new ISBannerSize(90);
    final int dp;

    private ISBannerSize(int dp) { this.dp = dp; }
}
