// Local stand-in for Play Billing 3.0's BillingClient (com.android.billingclient.api), used only
// for this project's local runs and tests. It is a store that sells nothing: it offers one product,
// "version_premium", every purchase flow ends USER_CANCELED, and queryPurchases returns only what a
// test put there itself through addTestPurchase. Callbacks arrive on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** The one in-app product of the stand-in store. */
    public static final String PREMIUM_SKU_JSON = "{\"productId\":\"version_premium\",\"type\":\"inapp\","
            + "\"price\":\"$1.99\",\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\","
            + "\"title\":\"Premium version (LoFi Radio)\",\"description\":\"Removes the ads\"}";

    // ---- Test hook: purchases the store reports as owned (INAPP). Empty unless a test adds one. ----

    private static final List<Purchase> testPurchases = new ArrayList<>();

    public static void addTestPurchase(Purchase purchase) {
        synchronized (testPurchases) { testPurchases.add(purchase); }
    }

    public static void clearTestPurchases() {
        synchronized (testPurchases) { testPurchases.clear(); }
    }

    /** A copy of the owned test purchases (consumed ones are gone, acknowledged ones say so). */
    public static List<Purchase> getTestPurchases() {
        synchronized (testPurchases) { return new ArrayList<>(testPurchases); }
    }

    // ---- Client ----

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() { pendingPurchasesEnabled = true; return this; }
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchasesEnabled) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(listener);
        }
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(ok());
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(disconnected(), null);
        List<Purchase> owned = SkuType.INAPP.equals(skuType) ? getTestPurchases() : new ArrayList<Purchase>();
        return new Purchase.PurchasesResult(ok(), owned);
    }

    /** Finds "version_premium" when it is asked for as INAPP; the list is null when disconnected. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        boolean connected = ready;
        List<SkuDetails> found = new ArrayList<>();
        SkuDetails premium = premiumSkuDetails();
        if (premium.getType().equals(params.getSkuType()) && params.getSkusList().contains(premium.getSku())) {
            found.add(premium);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(connected ? ok() : disconnected(), connected ? found : null));
    }

    /** Buys nothing: answers OK, then tells the purchases listener the user cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean connected = ready;
        BillingResult answer = connected ? ok() : disconnected();
        BillingResult update = connected ? result(BillingResponseCode.USER_CANCELED, "User canceled.") : answer;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(update, null));
        return answer;
    }

    /** OK, and marks the test purchase acknowledged, if the token is one the store holds. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean connected = ready;
        Purchase owned = connected ? findTestPurchase(params.getPurchaseToken(), false) : null;
        if (owned != null) owned.acknowledgedByStore = true;
        BillingResult reply = !connected ? disconnected() : owned != null ? ok() : notOwned();
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(reply));
    }

    /** OK, and removes the test purchase, if the token is one the store holds. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean connected = ready;
        Purchase owned = connected ? findTestPurchase(params.getPurchaseToken(), true) : null;
        BillingResult reply = !connected ? disconnected() : owned != null ? ok() : notOwned();
        mainHandler.post(() -> listener.onConsumeResponse(reply, params.getPurchaseToken()));
    }

    // ---- helpers ----

    private static Purchase findTestPurchase(String token, boolean remove) {
        synchronized (testPurchases) {
            for (Iterator<Purchase> it = testPurchases.iterator(); it.hasNext(); ) {
                Purchase p = it.next();
                if (p.getPurchaseToken().equals(token)) {
                    if (remove) it.remove();
                    return p;
                }
            }
            return null;
        }
    }

    private static SkuDetails premiumSkuDetails() {
        try {
            return new SkuDetails(PREMIUM_SKU_JSON);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult notOwned() {
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
    }
}
