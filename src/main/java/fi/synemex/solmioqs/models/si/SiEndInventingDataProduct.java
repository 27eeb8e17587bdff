/*
 * An inventory line for a product, exposed through IEndInventing with description as its name and
 * quantity as its value; @Parcel lets Parceler carry its public fields.
 */
package fi.synemex.solmioqs.models.si;

import org.parceler.Parcel;

@Parcel
public class SiEndInventingDataProduct implements IEndInventing {

    public String unit;
    public float quantity;
    public String description;

    @Override
    public String getName() {
        return description;
    }

    @Override
    public void setName(String value) {
        this.description = value;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return quantity;
    }
}
