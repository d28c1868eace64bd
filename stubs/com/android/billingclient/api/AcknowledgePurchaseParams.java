// Play Billing stand-in: names the purchase to acknowledge (it is its own builder).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String token;

    public static AcknowledgePurchaseParams newBuilder() { return new AcknowledgePurchaseParams(); }
    public AcknowledgePurchaseParams setPurchaseToken(String token) { this.token = token; return this; }
    public AcknowledgePurchaseParams build() { return this; }
    public String getPurchaseToken() { return token; }
}
