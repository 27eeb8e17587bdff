/*
 * Parcelable product model that adds a list of product group ids and begins with a null id.
 */
package fi.synemex.solmioqs.models;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CustomProductModel extends ProductModel {
    public List<Long> productGroups = new ArrayList<>();

    public CustomProductModel() {
        this.id = null;
    }
}
