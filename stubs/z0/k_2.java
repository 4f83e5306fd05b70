// Stand-in for Play billing's BillingResult under the scrambled name Splash uses (only named as a type).
package z0;

public class k_2 {
}
