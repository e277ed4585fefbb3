// Local stand-in for Play Billing 3.0's Purchase (com.android.billingclient.api), used only for this
// project's local runs and tests.
// Built, like the real class, from the purchase JSON and its signature. In that JSON a
// "purchaseState" of 0 means purchased and 4 means pending; anything else is UNSPECIFIED_STATE.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;
    /** Set by the stand-in store when this purchase is acknowledged; the JSON is left as signed. */
    volatile boolean acknowledgedByStore;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() { return json.optString("productId"); }
    public String getDeveloperPayload() { return json.optString("developerPayload"); }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        switch (json.optInt("purchaseState", -1)) {
            case 0: return PurchaseState.PURCHASED;
            case 4: return PurchaseState.PENDING;
            default: return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public boolean isAcknowledged() {
        return acknowledgedByStore || json.optBoolean("acknowledged", false);
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        /** Null when the query failed. */
        public List<Purchase> getPurchasesList() { return purchasesList; }
    }
}
