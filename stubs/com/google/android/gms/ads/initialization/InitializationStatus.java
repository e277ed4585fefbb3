// Local stand-in for Google Mobile Ads' InitializationStatus, used only for this project's local
// runs and tests. It carries no adapter details.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
