/*
 * Collects a product id and type in public fields and turns them into the billing library's
 * QueryProductDetailsParams.Product. build() checks its rules in a fixed order, throws
 * IllegalArgumentException at the first one broken, and otherwise makes a new Product each call.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

public class ProductRequestBuilder {

    public String productId;
    public String productType;

    public QueryProductDetailsParams.Product build()
    {
        // This check runs before the null checks, so a first_party type is rejected with this
        // message even when productId is also null.
        if("first_party".equals(productType))
        {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        else if(productId == null)
        {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        else if(productType == null)
        {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        else
        {
            // Reached only with a non-null id and type, so the library's Product builder gets
            // both.
            return QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build();
        }
    }

}
