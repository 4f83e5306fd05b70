// Stand-in for AdMob's client registry (scrambled name): j.b makes ad loader builders.
package h4;

import android.content.Context;

public class ek2 {
    public static final ek2 j = new ek2();
    public final Builders b = new Builders();

    public static class Builders {
        public pk2 a(Context context, String adUnitId, db adapters) {
            return new pk2(context, adUnitId, adapters);
        }
    }
}
