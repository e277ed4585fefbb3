// Local stand-in for Play Billing 3.0's PurchasesUpdatedListener (com.android.billingclient.api), used only for this
// project's local runs and tests.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
