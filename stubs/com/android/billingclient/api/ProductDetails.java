// Play Billing stand-in: a product named by its id, with one offer at a placeholder price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String id, type;

    ProductDetails(String id, String type) { this.id = id; this.type = type; }

    public String getProductId() { return id; }
    public String getProductType() { return type; }
    public String getName() { return id; }
    public String getTitle() { return id; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return Collections.singletonList(new SubscriptionOfferDetails()); }

    public class SubscriptionOfferDetails {
        public String getOfferToken() { return id + "-offer"; }
        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public static class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() { return Collections.singletonList(new PricingPhase()); }
    }

    public static class PricingPhase {
        /**
         * Every product reports the fixed price 1.99 USD, whereas Play Billing returns the store's
         * localized price.
         */
        public String getFormattedPrice() { return "1.99 USD"; }
    }
}
