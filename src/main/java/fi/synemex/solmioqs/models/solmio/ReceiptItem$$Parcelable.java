/*
 * Moves a ReceiptItem through an Android Parcel, including its Discount list, an optional
 * kiosk_product id, and a list of product group ids that may hold nulls. writeToParcel and CREATOR
 * start a new IdentityCollection and delegate to the static write and read, which must process the
 * ten fields in the same order. Discounts are written and read by Discount$$Parcelable with the
 * shared context. Nullable values are framed with marker ints so that null and present values can
 * be told apart on read.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReceiptItem$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ReceiptItem>
{

  /**
   * The receipt line wrapped by this instance, returned unchanged by getParcel.
   */
  private fi.synemex.solmioqs.models.solmio.ReceiptItem wrapped;

  public ReceiptItem$$Parcelable(fi.synemex.solmioqs.models.solmio.ReceiptItem wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags$$0)
  {
    ReceiptItem$$Parcelable.write(wrapped, parcel$$0, flags$$0, new IdentityCollection());
  }

  /**
   * Layout after the key: note, quantity, discount count and records, kiosk_product marker and
   * value, name, description, short_name, unit_price, vat_rate, then the product group count and
   * entries.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.ReceiptItem wrapped$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1)
  {
    // -1 means the item is new to this context. Otherwise only its existing key is written.
    int identity$$0 = context$$1.getKey(wrapped$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    identity$$0 = context$$1.put(wrapped$$1);
    parcel$$1.writeInt(identity$$0);
    parcel$$1.writeString(wrapped$$1.note);
    parcel$$1.writeSerializable(wrapped$$1.quantity);
    // A null discount list writes -1. Otherwise the size is written and then each record, so an
    // empty list writes only 0.
    if (wrapped$$1.discounts == null)
    {
      parcel$$1.writeInt(-1);
    }
    else
    {
      parcel$$1.writeInt((wrapped$$1.discounts).size());
      Iterator<fi.synemex.solmioqs.models.solmio.Discount> iterator$$0 = wrapped$$1.discounts.iterator();
      while (iterator$$0.hasNext())
      {
        fi.synemex.solmioqs.models.solmio.Discount item$$1 = iterator$$0.next();
        Discount$$Parcelable.write(item$$1, parcel$$1, flags$$1, context$$1);
      }
    }
    // A null Long is a single -1. A present value is 1 followed by the 64-bit value, for example
    // 42 becomes 1, 42.
    if (wrapped$$1.kiosk_product == null)
    {
      parcel$$1.writeInt(-1);
    }
    else { parcel$$1.writeInt(1);
      parcel$$1.writeLong((wrapped$$1.kiosk_product).longValue());
    }
    parcel$$1.writeString(wrapped$$1.name);
    parcel$$1.writeString(wrapped$$1.description);
    parcel$$1.writeString(wrapped$$1.short_name);
    parcel$$1.writeSerializable(wrapped$$1.unit_price);
    parcel$$1.writeSerializable(wrapped$$1.vat_rate);
    if (wrapped$$1.product_groups == null)
    {
      parcel$$1.writeInt(-1);
    }
    else
    {
      parcel$$1.writeInt((wrapped$$1.product_groups).size());
      Iterator<Long> iterator$$1 = wrapped$$1.product_groups.iterator();
      while (iterator$$1.hasNext())
      {
        Long item$$2 = iterator$$1.next();
        // Each element gets its own marker, so the list [7, null] is written as 2, 1, 7, -1.
        if (item$$2 == null)
        {
          parcel$$1.writeInt(-1);
        } else {
          parcel$$1.writeInt(1);
          parcel$$1.writeLong(item$$2.longValue());
        }
      }
    }
  }

  public fi.synemex.solmioqs.models.solmio.ReceiptItem getParcel()
  {
    return wrapped;
  }

  public static final Creator<ReceiptItem$$Parcelable> CREATOR = new Creator<ReceiptItem$$Parcelable>()
  {

    public fi.synemex.solmioqs.models.solmio.ReceiptItem$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      return new fi.synemex.solmioqs.models.solmio.ReceiptItem$$Parcelable(ReceiptItem$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public fi.synemex.solmioqs.models.solmio.ReceiptItem$$Parcelable[] newArray(int size$$0)
    {
      return new fi.synemex.solmioqs.models.solmio.ReceiptItem$$Parcelable[size$$0];
    }
  }
  ;

  public static fi.synemex.solmioqs.models.solmio.ReceiptItem read(Parcel parcel$$3, IdentityCollection context$$2)
  {
    int identity$$1 = parcel$$3.readInt();
    // A seen key returns the earlier instance. A reserved key signals an unfinished object and
    // throws.
    if (context$$2.containsKey(identity$$1))
    {
      if (context$$2.isReserved(identity$$1))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      fi.synemex.solmioqs.models.solmio.ReceiptItem entity$$1 = ((fi.synemex.solmioqs.models.solmio.ReceiptItem)context$$2.get(identity$$1));
      return entity$$1;
    }
    // The blank item is registered under a reserved key before reading, and stored under the
    // parcel's key at the end.
    int identity$$2 = context$$2.reserve();
    fi.synemex.solmioqs.models.solmio.ReceiptItem receipt_item$$0 = new fi.synemex.solmioqs.models.solmio.ReceiptItem();
    context$$2.put(identity$$2, receipt_item$$0);
    receipt_item$$0.note = parcel$$3.readString();
    receipt_item$$0.quantity = ((BigDecimal)parcel$$3.readSerializable());
    int count$$1 = parcel$$3.readInt();
    if (count$$1 < 0)
    {
      receipt_item$$0.discounts = null;
    }
    else
    {
      List<fi.synemex.solmioqs.models.solmio.Discount> list$$3 = new ArrayList<fi.synemex.solmioqs.models.solmio.Discount>(count$$1);
      for (int i$$0 = 0; i$$0 < count$$1; i$$0++)
      {
        fi.synemex.solmioqs.models.solmio.Discount item$$2;
        item$$2 = Discount$$Parcelable.read(parcel$$3, context$$2);
        list$$3.add(item$$2);
      }
      receipt_item$$0.discounts = list$$3;
    }
    // Only a negative marker means null. Any other marker is followed by the long, matching the 1
    // that write emits.
    if (parcel$$3.readInt() < 0) {
      receipt_item$$0.kiosk_product = null;
    } else { receipt_item$$0.kiosk_product = Long.valueOf(parcel$$3.readLong()); }
    receipt_item$$0.name = parcel$$3.readString();
    receipt_item$$0.description = parcel$$3.readString();
    receipt_item$$0.short_name = parcel$$3.readString();
    receipt_item$$0.unit_price = ((BigDecimal)parcel$$3.readSerializable());
    receipt_item$$0.vat_rate = ((BigDecimal)parcel$$3.readSerializable());
    int count$$2 = parcel$$3.readInt();
    if (count$$2 < 0)
    {
      receipt_item$$0.product_groups = null;
    }
    else
    {
      List<Long> list$$4 = new ArrayList<Long>(count$$2);
      // Reverses the per-element markers: for the stream 2, 1, 7, -1 this loop yields [7, null].
      for (int i$$2 = 0; i$$2 < count$$2; i$$2++)
      {
        Long item$$3;
        if (parcel$$3.readInt() < 0) {
          item$$3 = null;
        } else { item$$3 = Long.valueOf(parcel$$3.readLong()); }
        list$$4.add(item$$3);
      }
      receipt_item$$0.product_groups = list$$4;
    }
    context$$2.put(identity$$1, receipt_item$$0);
    return receipt_item$$0;
  }

}
