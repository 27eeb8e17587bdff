/*
 * Holds one grid button's stored fields before conversion into a GridItemModel subclass;
 * productbundle and predefined_discount stay -1 unless set.
 */
package fi.synemex.solmioqs.models.product_grid;

import org.parceler.Parcel;

@Parcel
public class GridItemRaw {
    public int id;
    public long product;
    public String button_text_1;
    public int linked_grid_page;
    public String button_text_2;
    public String item_type;
    public float discount_value;
    public String discount_type;
    public String color_code;
    public int ordinal;
    public int productbundle = -1;
    public int predefined_discount = -1;
}
