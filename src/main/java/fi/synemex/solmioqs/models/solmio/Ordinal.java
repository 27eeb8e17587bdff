/*
 * Holds a location type string and an ordinal number, and maps the string to one of two device
 * kinds.
 */
package fi.synemex.solmioqs.models.solmio;

import org.parceler.Parcel;

@Parcel
public class Ordinal {

    private static String sPhone = "phone";
    private static String sTablet = "tablet";

    public String location_type;
    public int ordinal;

    /**
     * Returns null unless location_type exactly matches "phone" or "tablet", case included; a null
     * location_type also gives null.
     */
    public OrdinalType getOrdinalType() {
        return OrdinalType.fromString(location_type);
    }

    public enum OrdinalType {
        Phone(sPhone),
        Tablet(sTablet);

        public static OrdinalType fromString(String string) {
            for (OrdinalType type : OrdinalType.values()) {
                if (type.getValue().equals(string)) {
                    return type;
                }
            }
            return null;
        }

        private final String mValue;

        OrdinalType(String value) {
            mValue = value;
        }

        public String getValue() { return mValue; };
    }

}
