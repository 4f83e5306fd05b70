// Stand-in for Play billing's query of the purchase history: with no billing service to ask, it ends disconnected.
package billing;

import java.util.concurrent.Callable;

public class PurchaseHistoryQueryTask implements Callable<Void> {
    public BillingClientImpl client;
    public PurchaseHistoryResponseListener listener;

    public PurchaseHistoryQueryTask(BillingClientImpl client, String skuType, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.uiHandler.post(new Runnable() {
            public void run() {
                listener.onPurchaseHistoryResponse(BillingResults.SERVICE_DISCONNECTED, null);
            }
        });
        return null;
    }
}
