// Stand-in for Play billing's query of the SKU details: with no billing service to ask, it ends disconnected.
package billing;

import java.util.List;
import java.util.concurrent.Callable;

public class SkuDetailsQueryTask implements Callable<Void> {
    public BillingClientImpl client;
    public SkuDetailsResponseListener listener;

    public SkuDetailsQueryTask(BillingClientImpl client, String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.uiHandler.post(new Runnable() {
            public void run() {
                listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
            }
        });
        return null;
    }
}
