// Local stand-in for Play Billing 3.0's ConsumeParams (com.android.billingclient.api), used only for this
// project's local runs and tests.
package com.android.billingclient.api;

public final class ConsumeParams {
    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; return this; }
        public Builder setDeveloperPayload(String developerPayload) { return this; }
        public ConsumeParams build() { return new ConsumeParams(purchaseToken); }
    }
}
