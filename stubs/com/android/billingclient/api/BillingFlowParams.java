// Play Billing stand-in: purchase flow parameters (each class is its own builder); nothing is ever bought.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public static BillingFlowParams newBuilder() { return new BillingFlowParams(); }
    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) { return this; }
    public BillingFlowParams build() { return this; }

    public static class ProductDetailsParams {
        public static ProductDetailsParams newBuilder() { return new ProductDetailsParams(); }
        public ProductDetailsParams setProductDetails(ProductDetails details) { return this; }
        public ProductDetailsParams setOfferToken(String token) { return this; }
        public ProductDetailsParams build() { return this; }
    }
}
