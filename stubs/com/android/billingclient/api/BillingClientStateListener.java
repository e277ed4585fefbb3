// Local stand-in for Play Billing 3.0's BillingClientStateListener (com.android.billingclient.api), used only for this
// project's local runs and tests.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
