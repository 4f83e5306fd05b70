// Stand-in for Play billing's BillingClientStateListener (the setup listener).
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
