/*
 * Represents a grid button that adds a product, keeping the ProductModel for callers.
 */
package fi.synemex.solmioqs.models.product_grid;

import fi.synemex.solmioqs.models.ProductModel;

public class GridItemProductModel extends GridItemModel {
    private final ProductModel mProductModel;

    public GridItemProductModel(GridItemRaw item, ProductModel productModel) {
        super(item);
        mProductModel = productModel;
        mItemType = ItemType.PRODUCT;

        // A null product keeps the background parsed from the raw item; otherwise the product's
        // own color is used.
        if (productModel != null) {
            backgroundColor = productModel.backgroundColor;
        }
    }

    public ProductModel getProductModel() {
        return mProductModel;
    }
}
