// Play Billing stand-in: a purchase; only tests make them.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public interface PurchaseState { int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2; }

    private final String productId, token;
    private final int state;
    boolean acknowledged;

    /**
     * A real Purchase is built from store JSON and a signature; this stub takes the fields
     * directly.
     */
    public Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.token = purchaseToken;
        this.state = purchaseState;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() { return state; }
    public boolean isAcknowledged() { return acknowledged; }
    public String getPurchaseToken() { return token; }
    public List<String> getProducts() { return Collections.singletonList(productId); }
}
