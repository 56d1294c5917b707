/*
 * Collects a SKU type and list and validates both in build.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SkuRequestBuilder {
    public String skuType;
    public List skuList;

    // Only variant 2 starts with an empty type and list; others leave both unset.
    public SkuRequestBuilder(int variant) {
        if (variant != 2) {
            return;
        }
        this.skuType = "";
        this.skuList = new ArrayList<>();
    }

    /**
     * The result shares this builder's list, so later changes to skuList show in the built object.
     */
    public final SkuRequestBuilder build() {
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        if (skuList == null) {
            throw new IllegalArgumentException("SKU list must be set");
        }
        SkuRequestBuilder result = new SkuRequestBuilder(1);
        result.skuType = skuType;
        result.skuList = skuList;
        return result;
    }

    public SkuRequestBuilder() {}
}
