// Play Billing stand-in: outcome of a billing call.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;
    private final String message;

    BillingResult(int code, String message) { this.code = code; this.message = message; }

    public int getResponseCode() { return code; }
    public String getDebugMessage() { return message; }
}
