/*
 * Represents a grid button that opens another grid page, taking its button texts from the caller
 * rather than from the raw item.
 */
package fi.synemex.solmioqs.models.product_grid;

public class GridItemLinkModel extends GridItemModel {
    private GridPageModel mLinkedPage;

    public GridItemLinkModel(GridItemRaw item, GridPageModel linkedPage, String text,
                             String shortText) {
        super(item);
        mLinkedPage = linkedPage;
        buttonTextShort = shortText;
        buttonTextLong = text;
        mItemType = ItemType.LINK;

        // With no linked page, the background stays the one parsed from the raw item's color code.
        if (linkedPage != null) {
            backgroundColor = linkedPage.getBackgroundColor();
        }
    }

    public GridPageModel getGridPageModel() {
        return mLinkedPage;
    }
    public String getText() {
        return buttonTextLong;
    }
}
