// Audience Network stand-in: settings are accepted and ignored.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CALLBACK_MODE }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {}
}
