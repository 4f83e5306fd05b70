// Stand-in for the Play billing client (BillingClientImpl) under the scrambled name Splash uses.
package z0;

import android.content.Context;

public class i_2 {
    // Splash only builds the client and never connects it, so nothing is ever reported to the listener.
    public i_2(Context context, int a, int b, boolean enablePendingPurchases, p_2 listener) {
    }
}
