// Audience Network stand-in: any ad.
package com.facebook.ads;

public interface Ad {}
