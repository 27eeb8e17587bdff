/*
 * Round-trips models through an Android Parcel and checks that their fields come back. Each test
 * builds a model, wraps it with Parcels.wrap, writes it to a Parcel from the pool, rewinds, reads
 * it back with this class's loader, unwraps it and compares fields. Robolectric provides the
 * Parcel implementation on the JVM.
 */
package fi.synemex.solmioqs.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.models.zalrobex.Clerk;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/** A receipt handed between screens travels as a Parcel and comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptParcelTest {

    /**
     * Builds a product whose description repeats its name and whose VAT rate is 14. The price is
     * parsed from a string so the BigDecimal keeps the scale given, such as 2.90 with scale 2.
     */
    private static ProductModel product(long id, String name, String price) {
        ProductModel p = new ProductModel();
        p.id = id;
        p.name = name;
        p.description = name;
        p.price = new BigDecimal(price);
        p.vatRate = new BigDecimal("14");
        return p;
    }

    @Test
    public void receiptWithItemsAndDiscountSurvivesParcel() {
        ProductDiscountModel discount = new ProductDiscountModel();
        discount.price = new BigDecimal("0.50");
        discount.name = "Happy hour";
        discount.description = "Happy hour";
        // The coffee line carries a discount, a quantity of 2 and a note. The bun has none of
        // these, so both the filled and the null discount and note cases cross the Parcel.
        ReceiptItem coffee = ReceiptItem.Companion.createProduct(product(1, "Coffee", "2.90"), discount, new BigDecimal("2"), "oat milk");
        ReceiptItem bun = ReceiptItem.Companion.createProduct(product(2, "Bun", "3.50"), null, BigDecimal.ONE, null);
        // The stamp is set after the item is created, which shows that later changes to the nested
        // product also travel.
        bun.getProduct().stamp = "2026-12-18T06:00:00.000Z";
        ReceiptModel receipt = new ReceiptModel(new BigDecimal("8.30"), "€", Arrays.asList(coffee, bun), null,
                new BigDecimal("1.00"), new BigDecimal("9.30"), BigDecimal.ZERO);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(receipt), 0);
        // Writing leaves the position at the end of the data, so without the rewind the read would
        // find nothing.
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        ReceiptModel back = Parcels.unwrap(read);
        // Returns the Parcel to the pool once everything has been read from it.
        parcel.recycle();

        // BigDecimal equals compares scale too, so 8.30 read back as 8.3 would fail here.
        assertEquals(new BigDecimal("8.30"), back.totalAmount);
        assertEquals("€", back.currencySymbol);
        assertEquals(2, back.products.size());
        ReceiptItem first = back.products.get(0);
        assertEquals("Coffee", first.getDescription());
        assertEquals(new BigDecimal("2"), first.getQuantity());
        assertEquals(new BigDecimal("2.90"), first.getPrice());
        assertEquals("oat milk", first.getNote());
        assertNotNull(first.getDiscountReceiptItem());
        assertEquals(new BigDecimal("0.50"), first.getDiscountReceiptItem().getProduct().price);
        assertEquals("Bun", back.products.get(1).getProduct().name);
        assertEquals("2026-12-18T06:00:00.000Z", back.products.get(1).getProduct().stamp);
    }

    @Test
    public void configurationKeepsItsClerksThroughParcel() {
        ConfigurationModel configuration = new ConfigurationModel();
        configuration.clerks = Arrays.asList(new Clerk(7, "Anna", 3, "A-7"));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(configuration), 0);
        parcel.setDataPosition(0);
        ConfigurationModel back = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        parcel.recycle();

        // List equality compares element by element with equals, so the clerk read back must equal
        // a newly built clerk with the same four values.
        assertEquals(Arrays.asList(new Clerk(7, "Anna", 3, "A-7")), back.clerks);
    }
}
