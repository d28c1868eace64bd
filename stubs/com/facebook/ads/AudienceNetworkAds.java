// Audience Network stand-in: every load answers no fill unless a test sets fillForTests.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean fillForTests;
    private static boolean initialized;

    public interface InitListener { void onInitialized(InitResult result); }

    public interface InitResult {
        boolean isSuccess();
        String getMessage();
    }

    public static void initialize(Context context) { initialized = true; }
    public static boolean isInitialized(Context context) { return initialized; }
}
