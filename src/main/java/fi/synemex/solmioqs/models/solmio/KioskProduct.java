package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;
import java.util.List;

import org.parceler.Parcel;

/**
 * Wraps the product and adds the kiosk specific information to it
 */
@Parcel
@SuppressWarnings({"unused", "WeakerAccess"})
public class KioskProduct {
    // Null and empty stay distinct when parceled: null writes -1, empty writes 0.
    public List<Ordinal> kioskproductlocation_set;
    public Product product;
    public BigDecimal price;
    public long id;
}
