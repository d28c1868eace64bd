// Play Billing stand-in: connects at once and never charges; purchases come only from setPurchasesForTest.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface ProductType { String SUBS = "subs", INAPP = "inapp"; }
    public interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3; }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private static List<Purchase> purchases = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static void setPurchasesForTest(List<Purchase> list) { purchases = new ArrayList<>(list); }
    public static Builder newBuilder(Context context) { return new Builder(); }
    public boolean isReady() { return ready; }

    /**
     * Unlike Play Billing, which binds to the Play Store service, this only marks itself ready and
     * reports OK on the main looper.
     */
    public void startConnection(BillingClientStateListener l) { post(() -> { ready = true; l.onBillingSetupFinished(OK); }); }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>(purchases);
        post(() -> l.onQueryPurchasesResponse(OK, list));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) list.add(new ProductDetails(p.id, p.type));
        post(() -> l.onProductDetailsResponse(OK, list));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        post(() -> {
            for (Purchase p : purchases) if (p.getPurchaseToken().equals(params.getPurchaseToken())) p.acknowledged = true;
            l.onAcknowledgePurchaseResponse(OK);
        });
    }

    /**
     * Real Play Billing opens the purchase screen; here every flow fails with BILLING_UNAVAILABLE,
     * which is also posted to the listener with null purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult r = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No billing in this build");
        post(() -> { if (listener != null) listener.onPurchasesUpdated(r, null); });
        return r;
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }
}
