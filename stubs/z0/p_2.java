// Stand-in for Play billing's PurchasesUpdatedListener under the scrambled name Splash uses.
package z0;

import java.util.List;

public interface p_2 {
    void a(k_2 billingResult, List<m_2> purchases);
}
