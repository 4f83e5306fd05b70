// Stand-in for Play billing's BillingClientImpl. The caller does the binding itself; no Play Store is
// found here, so setup ends in BILLING_UNAVAILABLE, the client never becomes ready and nothing is bought.
package billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int clientState;
    public Context context;
    public String libraryVersion = "stand-in";
    public BillingBroadcastManager broadcastManager;
    public BillingServiceConnection serviceConnection;
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    // Purchases are never reported, so the listener is not kept.
    public BillingClientImpl(Context context, int a, int b, boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        broadcastManager = new BillingBroadcastManager(this.context);
    }

    @Override
    public boolean isReady() {
        return clientState == 2;
    }

    public BillingResult getConnectionResult() {
        return clientState == 0 || clientState == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    // Runs the task in the background; if it has not finished after timeoutMillis, cancels it and runs onTimeout.
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, final Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        final Future<?> future = executor.submit(task);
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    public class BillingServiceConnection implements ServiceConnection {
        public AdLoader listener;

        // The caller passes null as the second argument: it is unused.
        public BillingServiceConnection(AdLoader listener, Object unused) {
            this.listener = listener;
        }

        // The stand-in speaks no billing protocol, so even a bound service leaves billing unavailable.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            clientState = 0;
            context.unbindService(this);
            listener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            clientState = 0;
        }
    }
}
