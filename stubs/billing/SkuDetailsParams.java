// Stand-in for Play billing's SkuDetailsParams: the SKU type and list of a details query.
package billing;

import java.util.List;

public class SkuDetailsParams {
    public String skuType;
    public List<String> skusList;

    // The caller passes null: the argument is unused.
    public SkuDetailsParams(Object unused) {
    }

    public void setSkusList(List<String> skusList) {
        this.skusList = skusList;
    }
}
