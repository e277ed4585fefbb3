// Local stand-in for Play Billing 3.0's ConsumeParams (com.android.billingclient.api), used only for this
// project's local runs and tests.
package com.android.billingclient.api;

public final class ConsumeParams {
    private final String purchaseToken;
    private final String developerPayload;

    private ConsumeParams(String purchaseToken, String developerPayload) {
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
    }

    public String getPurchaseToken() { return purchaseToken; }
    public String getDeveloperPayload() { return developerPayload; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String purchaseToken;
        private String developerPayload;

        public Builder setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; return this; }
        public Builder setDeveloperPayload(String developerPayload) { this.developerPayload = developerPayload; return this; }
        public ConsumeParams build() { return new ConsumeParams(purchaseToken, developerPayload); }
    }
}
