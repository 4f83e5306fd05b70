// Stand-in for Play billing's BillingResult: a billing response code.
package billing;

public class BillingResult {
    public int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
