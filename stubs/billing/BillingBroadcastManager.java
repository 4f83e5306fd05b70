// Stand-in for Play billing's BillingBroadcastManager: holds the receiver the caller registers for
// the Play Store's purchase broadcasts.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BillingBroadcastManager {
    public Context context;
    public BillingBroadcastReceiver receiver = new BillingBroadcastReceiver();

    public BillingBroadcastManager(Context context) {
        this.context = context;
    }

    public static class BillingBroadcastReceiver extends BroadcastReceiver {
        public boolean registered;

        // Only the Play Store sends these; there is none here, so no purchase is ever passed on.
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
