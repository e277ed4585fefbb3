// Local stand-in for Google Mobile Ads' AdRequest, used only for this project's local runs and
// tests. A request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
