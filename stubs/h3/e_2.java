// Stand-in for AdMob's AdRequest (scrambled name): a request and the test devices it names.
package h3;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    // The test device ids.
    public final List<String> a;

    public e_2(List<String> testDevices) {
        a = testDevices;
    }

    // The request builder.
    public static class a_2 {
        public final List<String> testDevices = new ArrayList<>();

        // Adds a test device.
        public a_2 a(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public e_2 a() {
            return new e_2(new ArrayList<>(testDevices));
        }
    }
}
