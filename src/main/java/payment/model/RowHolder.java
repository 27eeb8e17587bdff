/*
 * Holds one RowModel reference in a final field set at construction.
 */
package payment.model;

import fi.synemex.solmioqs.models.RowModel;

public final class RowHolder {
    private final RowModel row;

    public RowHolder(RowModel row) {
        this.row = row;
    }
}
