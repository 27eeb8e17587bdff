/*
 * Wraps a ReceiptItem so it can travel through an Android Parcel in the Parceler wrapper style.
 * write gives each item an id from an IdentityCollection. An item already seen is written as just
 * its id; otherwise the new id is followed by its fields, read reflectively through InjectionUtil.
 * read mirrors that order: it builds a fresh ReceiptItem and registers it before reading the
 * fields, so references back to it resolve to the same instance. The nested discount item and the
 * base product share the same collection, so an object referenced twice is written once.
 */
package fi.synemex.solmioqs.models.receipt

import android.os.Parcel
import android.os.Parcelable

import fi.synemex.solmioqs.models.BaseProductModel
import fi.synemex.solmioqs.models.`BaseProductModel$$Parcelable`
import fi.synemex.solmioqs.models.ProductModel

import java.io.Serializable
import java.math.BigDecimal

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ReceiptItem$$Parcelable`(private val receiptItem: ReceiptItem?) : Parcelable, ParcelWrapper<ReceiptItem> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every top-level write starts from an empty collection, so identity sharing spans only
        // this one item graph.
        write(receiptItem, dest!!, flags, IdentityCollection())
    }

    override fun getParcel(): ReceiptItem? {
        return receiptItem
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun write(
            ref: ReceiptItem?,
            out: Parcel,
            flags: Int,
            c: IdentityCollection
        ) {
            // Any key other than -1 means this item was already written into this parcel, so only
            // its id is emitted as a back-reference.
            val id = c.getKey(ref)
            if (id != -1) {
                out.writeInt(id)
            } else {
                // The id written here must be followed by the fields in exactly the order read
                // consumes them.
                out.writeInt(c.put(ref!!))
                // lateinit properties are read through their backing fields, which may still be unset
                out.writeParcelable(InjectionUtil.getField(ProductModel::class.java, ReceiptItem::class.java, ref, "autodiscountProduct"), flags)
                out.writeString(InjectionUtil.getField(String::class.java, ReceiptItem::class.java, ref, "note"))
                `BaseProductModel$$Parcelable`.write(InjectionUtil.getField(BaseProductModel::class.java, ReceiptItem::class.java, ref, "product"), out, flags, c)
                out.writeSerializable(InjectionUtil.getField(BigDecimal::class.java, ReceiptItem::class.java, ref, "quantity") as Serializable)
                out.writeSerializable(InjectionUtil.getField(BigDecimal::class.java, ReceiptItem::class.java, ref, "price") as Serializable)
                // The discount item goes through this same write with the same collection, so it
                // appears either inline or as an id.
                write(InjectionUtil.getField(ReceiptItem::class.java, ReceiptItem::class.java, ref, "discountReceiptItem"), out, flags, c)
                out.writeString(InjectionUtil.getField(String::class.java, ReceiptItem::class.java, ref, "description"))
                // The boolean is stored as 1 for true and 0 otherwise.
                out.writeInt(if (java.lang.Boolean.TRUE == InjectionUtil.getField(java.lang.Boolean.TYPE, ReceiptItem::class.java, ref, "automatic")) 1 else 0)
                val nullAbsorber = InjectionUtil.getField(ReceiptItem.Type::class.java, ReceiptItem::class.java, ref, "type")
                // The enum is written by name so read can restore it with valueOf.
                out.writeString(if (nullAbsorber == null) null else nullAbsorber.name)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, c: IdentityCollection): ReceiptItem? {
            val id = `in`.readInt()
            // A known id refers to an item already read from this parcel.
            if (c.containsKey(id)) {
                // A reserved id whose object is still being built cannot be handed out, so reading
                // stops with an exception.
                if (c.isReserved(id)) throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return c.get<ReceiptItem>(id)
            } else {
                // The new object is registered under a reserved key before its fields are read, so
                // nested reads that point back at it get this same instance.
                val id0 = c.reserve()
                val obj = ReceiptItem()
                c.put(id0, obj)
                // lateinit properties are written through their backing fields, which may receive null
                InjectionUtil.setField(ReceiptItem::class.java, obj, "autodiscountProduct", `in`.readParcelable<ProductModel>(`ReceiptItem$$Parcelable`::class.java.classLoader))
                InjectionUtil.setField(ReceiptItem::class.java, obj, "note", `in`.readString())
                InjectionUtil.setField(ReceiptItem::class.java, obj, "product", `BaseProductModel$$Parcelable`.read(`in`, c))
                InjectionUtil.setField(ReceiptItem::class.java, obj, "quantity", `in`.readSerializable() as BigDecimal?)
                InjectionUtil.setField(ReceiptItem::class.java, obj, "price", `in`.readSerializable() as BigDecimal?)
                InjectionUtil.setField(ReceiptItem::class.java, obj, "discountReceiptItem", read(`in`, c))
                InjectionUtil.setField(ReceiptItem::class.java, obj, "description", `in`.readString())
                // Any stored value other than 1 reads as false.
                InjectionUtil.setField(ReceiptItem::class.java, obj, "automatic", 1 == `in`.readInt())
                val type = `in`.readString()
                // valueOf throws IllegalArgumentException for a name that is not a Type constant.
                InjectionUtil.setField(ReceiptItem::class.java, obj, "type", if (type == null) null else ReceiptItem.Type.valueOf(type))
                // The item is also stored under the id taken from the parcel, which later
                // back-references look up.
                c.put(id, obj)
                return obj
            }
        }


        @JvmField val CREATOR = object : Parcelable.Creator<`ReceiptItem$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `ReceiptItem$$Parcelable` {
                // Each top-level read starts with an empty collection, matching writeToParcel.
                return `ReceiptItem$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ReceiptItem$$Parcelable`?> {
                return arrayOfNulls<`ReceiptItem$$Parcelable`>(size)
            }
        }
    }
}
