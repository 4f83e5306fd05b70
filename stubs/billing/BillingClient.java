// Stand-in for Play billing's BillingClient (no Play Store here: it never becomes ready).
package billing;

public abstract class BillingClient {
    /**
     * Only isReady is declared here, while Play billing's BillingClient also declares the
     * connection, purchase and query calls.
     */
    public abstract boolean isReady();
}
