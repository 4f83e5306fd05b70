// Stand-in for Play billing's timeout of the query of the purchase history: reports SERVICE_TIMEOUT.
package billing;

public class PurchaseHistoryTimeoutTask implements Runnable {
    public PurchaseHistoryResponseListener listener;

    public PurchaseHistoryTimeoutTask(PurchaseHistoryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseHistoryResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
