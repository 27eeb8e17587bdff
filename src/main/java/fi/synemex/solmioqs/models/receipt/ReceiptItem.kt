/*
 * Represents one receipt line: a product, an amount discount or a percentage discount, each with a
 * quantity, unit price, description and note. The companion factories build each kind from its
 * model, copying price and description from that model. A product line may carry a nested discount
 * line in discountReceiptItem. The class is annotated for Parceler and has a no-argument
 * constructor, which the wrapper uses to create an instance before setting its fields.
 */
package fi.synemex.solmioqs.models.receipt

import fi.synemex.solmioqs.models.BaseProductModel
import fi.synemex.solmioqs.models.DiscountModel
import fi.synemex.solmioqs.models.PercentageDiscountModel
import fi.synemex.solmioqs.models.ProductDiscountModel
import fi.synemex.solmioqs.models.ProductModel

import java.math.BigDecimal

import org.parceler.Parcel

@Parcel
class ReceiptItem() {
    /**
     * Only createAmountDiscount sets this, and only when it gets a model; reading it when unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var autodiscountProduct: ProductModel
    var automatic = false
    var discountReceiptItem: ReceiptItem? = null

    /**
     * Every factory sets this, but an instance made with the bare constructor has none until one
     * is assigned.
     */
    lateinit var product: BaseProductModel

    var type = Type.PRODUCT

    var quantity: BigDecimal = BigDecimal.ZERO
    var price: BigDecimal = BigDecimal.ZERO
    var description = ""
    var note = ""

    /**
     * Leaves out autodiscountProduct, so printing an item without one does not fail on that field.
     */
    override fun toString(): String {
        return "ReceiptItem(type=$type, product=$product, quantity=$quantity, price=$price, description='$description', discountReceiptItem=$discountReceiptItem)"
    }

    companion object {
        fun createProduct(product: ProductModel, model: ProductDiscountModel?, quantity: BigDecimal, note: String? = null): ReceiptItem {
            val receiptItem = ReceiptItem()

            receiptItem.type = Type.PRODUCT
            receiptItem.product = product
            receiptItem.quantity = quantity
            receiptItem.price = product.price
            receiptItem.description = product.description

            // Check for discounts
            if (model?.price != null && model.price > BigDecimal.ZERO) {
                receiptItem.discountReceiptItem = createProductDiscount(model, quantity)
            }

            receiptItem.note = note ?: ""

            return receiptItem
        }

        fun createProductDiscount(discount: ProductDiscountModel, quantity: BigDecimal): ReceiptItem {
            val receiptItem = ReceiptItem()

            // The discount line is typed PRODUCT, not a discount type, so code that switches on
            // type treats it as a product line.
            receiptItem.type = Type.PRODUCT
            receiptItem.product = discount
            receiptItem.quantity = quantity
            receiptItem.price = discount.price
            receiptItem.description = discount.description

            return receiptItem
        }

        // Normal amount discount
        @JvmOverloads
        fun createAmountDiscount(product: DiscountModel, quantity: BigDecimal, automatic: Boolean = false, model: ProductModel? = null): ReceiptItem {
            val receiptItem = ReceiptItem()

            receiptItem.type = Type.AMOUNT_DISCOUNT
            receiptItem.product = product
            receiptItem.quantity = quantity
            receiptItem.price = product.price
            receiptItem.description = product.description
            receiptItem.automatic = automatic
            // Without a model, autodiscountProduct stays uninitialized.
            if(model != null) receiptItem.autodiscountProduct = model

            return receiptItem
        }

        // Percent discount
        fun createPercentDiscount(product: PercentageDiscountModel, quantity: BigDecimal): ReceiptItem {
            val receiptItem = ReceiptItem()

            receiptItem.type = Type.PERCENT_DISCOUNT
            receiptItem.product = product
            receiptItem.quantity = quantity
            receiptItem.price = product.price
            receiptItem.description = product.description

            return receiptItem
        }
    }

    enum class Type {
        PRODUCT,
        AMOUNT_DISCOUNT,
        PERCENT_DISCOUNT
    }
}
