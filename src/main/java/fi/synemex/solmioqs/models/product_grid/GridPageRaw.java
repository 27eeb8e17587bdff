/*
 * Raw grid page data: size, name, id, items and a default color string.
 */
package fi.synemex.solmioqs.models.product_grid;

import org.parceler.Parcel;

@Parcel
public class GridPageRaw {
    public int size;
    public String name;
    public int company;

    public int id;
    public GridItemRaw[] items;
    public String color_code = "#ececec";
}
