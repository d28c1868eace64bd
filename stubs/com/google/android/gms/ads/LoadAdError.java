// AdMob stand-in: a load error, without response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }

    public String getResponseInfo() { return null; }
}
