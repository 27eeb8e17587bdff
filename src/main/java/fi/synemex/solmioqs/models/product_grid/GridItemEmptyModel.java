/*
 * Fills an unused grid slot, setting only its position and the EMPTY type.
 */
package fi.synemex.solmioqs.models.product_grid;

public class GridItemEmptyModel extends GridItemModel {
    public GridItemEmptyModel(int ordinal) {
        super(ordinal);
        mItemType = ItemType.EMPTY;
    }
}
