/*
 * Holds a report's two lists: raw-material items and product lines.
 */
package fi.synemex.solmioqs.models.si;

import java.util.List;

public class SiEndInventingReportResponse {
    public List<SiEndInventingDataItem> data;
    public List<SiEndInventingDataProduct> data_products;
}
