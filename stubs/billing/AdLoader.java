// Stand-in for Play billing's BillingClientStateListener (the setup listener) under the name its caller uses.
package billing;

public interface AdLoader {
    void onBillingSetupFinished(BillingResult billingResult);
}
