// Local stand-in for Play Billing 3.0's SkuDetailsResponseListener (com.android.billingclient.api), used only for this
// project's local runs and tests.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
