// Stand-in for AdMob's InitializationStatus. Ads are never initialised here, so there is never a
// status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
