// Stand-in for Play billing's timeout of the query of the SKU details: reports SERVICE_TIMEOUT.
package billing;

public class SkuDetailsTimeoutTask implements Runnable {
    public SkuDetailsResponseListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
