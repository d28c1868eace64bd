// Play Billing stand-in: purchase flow results.
package com.android.billingclient.api;

import androidx.annotation.Nullable;
import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases);
}
