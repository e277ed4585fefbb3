// Local stand-in for Play Billing 3.0's ConsumeResponseListener (com.android.billingclient.api), used only for this
// project's local runs and tests.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
