/*
 * Holds the items of one sub page in a list prefilled with pageSize nulls, so slots are addressed
 * by index and empty slots read as null.
 */
package fi.synemex.solmioqs.models.product_grid;

import logging.Logger;

import java.util.ArrayList;

public class GridSubPageModel {

    private ArrayList<GridItemModel> mGridItems;
    private int pageId;

    public GridSubPageModel(int pageSize, int pageId) {

        this.pageId = pageId;

        mGridItems = new ArrayList<>();

        for (int i = 0; i < pageSize; i++) {

            mGridItems.add(i, null);
        }
    }

    /**
     * Appends after the prefilled slots, growing the list beyond pageSize.
     */
    public void addGridItem(GridItemModel item) {

        mGridItems.add(item);
    }

    public GridItemModel getGridItem(int index) {

        if (index < 0 || index >= mGridItems.size()) {

            return null;
        }

        return mGridItems.get(index);
    }

    public ArrayList<GridItemModel> getGridItems() {

        return mGridItems;
    }

    public int getPageId() {

        return pageId;
    }

    public void removeGridItem(GridItemModel item) {

        mGridItems.remove(item);
    }

    /**
     * Replaces the slot in place. An index outside the list throws inside set; the exception is
     * caught and only logged, so the item is dropped.
     */
    public void addGridItem(int index, GridItemModel item) {
        try {

            mGridItems.set(index, item);
        } catch (Exception e) {

            Logger.error("GridSubPageModel:AddGridItem: " + String.format("Exception when adding item:/n %s", e.getMessage()));
        }
    }

    /**
     * Removing shifts later items down one slot, unlike addGridItem(int, ...), which keeps
     * positions.
     */
    public void removeGridItem(int index) {

        if (index < 0 || index >= mGridItems.size()) {

            return;
        }

        mGridItems.remove(index);
    }
}
