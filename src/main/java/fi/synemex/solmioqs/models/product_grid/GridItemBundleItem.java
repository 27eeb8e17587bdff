/*
 * Builds a grid button for a product bundle. The bundle's name becomes both the long and the short
 * button text, and the bundle's color code replaces the background color set by the GridItemModel
 * constructor. The raw item, the bundle and its bundled products are kept and exposed through
 * getters.
 */
package fi.synemex.solmioqs.models.product_grid;

import android.graphics.Color;

import fi.synemex.solmioqs.models.product_bundles.BundledProduct;
import fi.synemex.solmioqs.models.product_bundles.ProductBundle;

import logging.Logger;

import java.util.List;

public final class GridItemBundleItem extends GridItemModel {
  private final List<BundledProduct> bundledProducts;
  private final GridItemRaw itemRaw;
  private final ProductBundle productBundle;

  public GridItemBundleItem(GridItemRaw itemRaw, ProductBundle productBundle,
      List<BundledProduct> bundledProducts) {
    super(itemRaw);
    this.itemRaw = itemRaw;
    this.productBundle = productBundle;
    this.bundledProducts = bundledProducts;
    this.mItemType = GridItemModel.ItemType.BUNDLE_ITEM;
    this.buttonTextLong = productBundle.name;
    this.buttonTextShort = productBundle.name;
    // A color code that Color.parseColor rejects is logged and skipped, leaving the background
    // parsed from the raw item.
    try {
      this.backgroundColor = Color.parseColor(this.productBundle.colorCode);
    } catch (Exception e) {
      Logger.e(
          "Failed to parse color code " + this.productBundle.colorCode);
    }
  }

  public final List<BundledProduct> getBundledProducts() {
    return this.bundledProducts;
  }

  public final GridItemRaw getItemRaw() {
    return this.itemRaw;
  }

  public final ProductBundle getProductBundle() {
    return this.productBundle;
  }
}
