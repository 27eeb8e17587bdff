/*
 * Builds a fixed sample Order in code: four products with a description, price and VAT rate, each
 * wrapped in an order item, all on one open order at "Table 2" with a single bucket, "Seat 1".
 * Both timestamps come from the current time in ISO UTC form, so each call returns an order with
 * fresh times.
 */
package fi.synemex.solmioqs.models.restaurant;

import fi.synemex.solmioqs.models.ProductModel;

import app.receipt.DateUtils;

import java.math.BigDecimal;
import java.util.Date;

import kotlin.collections.CollectionsKt;

public final class OrderKt {

    // Sample order with one seat and a few products
    public static final Order orderModelTest() {
        // The two timestamps come from separate Date objects created a moment apart, so they may
        // be equal or differ by a few milliseconds.
        String DATEtoISONow = DateUtils.formatIsoUtc(new Date());
        String DATEtoISONowUpdated = DateUtils.formatIsoUtc(new Date());

        // Each product is filled field by field after construction, and all four are given the id
        // 1L.
        ProductModel milk = new ProductModel();
        milk.id = 1L;
        milk.description = "Maito";
        milk.price = new BigDecimal("1.50");
        milk.vatRate = new BigDecimal("14");

        ProductModel cookie = new ProductModel();
        cookie.id = 1L;
        cookie.description = "Keksi";
        cookie.price = new BigDecimal("2.00");
        cookie.vatRate = new BigDecimal("14");

        ProductModel lunch = new ProductModel();
        lunch.id = 1L;
        lunch.description = "Lounas";
        lunch.price = new BigDecimal("14.70");
        lunch.vatRate = new BigDecimal("14");

        ProductModel redWine = new ProductModel();
        redWine.id = 1L;
        redWine.description = "Punaviini 0,5l";
        // Red wine is the only product at the 24 rate; the other three use 14.
        redWine.price = new BigDecimal("1400.70");
        redWine.vatRate = new BigDecimal("24");

        // The positional arguments follow Order's constructor order, ending with a list holding
        // one BucketModel and a list of four OrderItemModel entries, where the second value in
        // each entry is the quantity, for example TEN for the wine.
        return new Order(
                305,
                "Table 2",
                0,
            "",
            "",
            "",
                OrderState.OPEN,
                0,
                0L, 0, 0, DATEtoISONow, DATEtoISONowUpdated, true,"3.00",
                CollectionsKt.listOf(new BucketModel(1, "Seat 1", 1, 1, null, false, "", null)),
            CollectionsKt.listOf(
                new OrderItemModel(
                    milk,
                    new BigDecimal(1.5),
                    1,
                    1
                ),
                new OrderItemModel(
                    cookie,
                    BigDecimal.ONE,
                    1,
                    1
                ),
                new OrderItemModel(
                    lunch,
                    BigDecimal.ONE,
                    1,
                        1
                ),
                    new OrderItemModel(
                            redWine,
                            BigDecimal.TEN,
                            1,
                            1
                    )
                )
        );
    }

}
