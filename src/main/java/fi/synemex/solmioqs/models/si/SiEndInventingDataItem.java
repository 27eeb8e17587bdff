/*
 * An inventory line for a raw material, exposed through IEndInventing with raw_material__name as
 * its name and quantity as its value; @Parcel lets Parceler carry its public fields.
 */
package fi.synemex.solmioqs.models.si;

import org.parceler.Parcel;

@Parcel
public class SiEndInventingDataItem implements IEndInventing {

    public String unit;
    public float quantity;
    public String raw_material__name;

    @Override
    public String getName() {
        return raw_material__name;
    }

    @Override
    public void setName(String value) {
        this.raw_material__name = value;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return quantity;
    }

}
