// AdMob stand-in: every load answers no fill unless a test sets fillForTests.
package com.google.android.gms.ads;

public class AdRequest {
    public static boolean fillForTests;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
