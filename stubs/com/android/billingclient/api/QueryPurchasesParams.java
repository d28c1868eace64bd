// Play Billing stand-in: purchases query (its own builder); the type is not used.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static QueryPurchasesParams newBuilder() { return new QueryPurchasesParams(); }
    public QueryPurchasesParams setProductType(String type) { return this; }
    public QueryPurchasesParams build() { return this; }
}
