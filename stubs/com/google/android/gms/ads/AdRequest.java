// Stand-in for AdMob's AdRequest: a request and the test devices its builder names.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static class Builder {
        public final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            // The test devices are dropped here, while AdMob's request keeps them.
            return new AdRequest();
        }
    }
}
