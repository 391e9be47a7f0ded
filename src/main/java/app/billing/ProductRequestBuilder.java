package app.billing;

public class ProductRequestBuilder {

    public String productId;
    public String productType;

    public ProductQueryParams.Product build()
    {
        // This check comes first, so a first_party type is rejected even when the id is also
        // missing.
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
            // Reached only with a non-null id and type, so the Product constructor can rely on
            // both.
            return new ProductQueryParams.Product(this);
        }
    }

}
