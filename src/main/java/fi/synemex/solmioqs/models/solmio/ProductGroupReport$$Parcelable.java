/*
 * Flattens a ProductGroupReport and its product list into an Android Parcel and rebuilds it,
 * serving as the Parcelable wrapper that Android's Creator mechanism expects. writeToParcel and
 * the Creator's createFromParcel each start a fresh IdentityCollection and hand off to the static
 * write and read, which must visit the fields in exactly the same order. Each product is written
 * and read through ProductGroupReportProduct$$Parcelable with that same shared context. An object
 * met twice within one parcel is therefore written once, and later occurrences carry only its
 * identity key.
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

public class ProductGroupReport$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ProductGroupReport>
{

  /**
   * The model instance this wrapper carries; it is set by the constructor and returned unchanged
   * by getParcel.
   */
  private fi.synemex.solmioqs.models.solmio.ProductGroupReport wrapped;

  public ProductGroupReport$$Parcelable(fi.synemex.solmioqs.models.solmio.ProductGroupReport wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags$$0)
  {
    ProductGroupReport$$Parcelable.write(wrapped, parcel$$0, flags$$0, new IdentityCollection());
  }

  /**
   * Record layout: identity key, total_vat, all_products as 0/1, total_quantity,
   * product_group_name, total_including_vat, then the product count and each product record. read
   * consumes this same sequence, so adding, removing or reordering a field here must be mirrored
   * there, or every later value is read from the wrong position.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.ProductGroupReport wrapped$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1)
  {
    // getKey returns -1 for an object not yet in this context. Any other value means the object
    // was already written, so only its key goes out, and read resolves that key back to the same
    // instance.
    int identity$$0 = context$$1.getKey(wrapped$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    identity$$0 = context$$1.put(wrapped$$1);
    parcel$$1.writeInt(identity$$0);
    parcel$$1.writeSerializable(wrapped$$1.total_vat);
    parcel$$1.writeInt((wrapped$$1.all_products ? 1 : 0));
    parcel$$1.writeSerializable(wrapped$$1.total_quantity);
    parcel$$1.writeString(wrapped$$1.product_group_name);
    parcel$$1.writeSerializable(wrapped$$1.total_including_vat);
    // A null list is written as count -1 and an empty list as 0, so read can tell the two apart.
    // For example, two products produce 2 followed by two product records.
    if (wrapped$$1.products == null)
    {
      parcel$$1.writeInt(-1);
    }
    else
    {
      parcel$$1.writeInt((wrapped$$1.products).size());
      Iterator<fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct> iterator$$0 = wrapped$$1.products.iterator();
      while (iterator$$0.hasNext())
      {
        fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct item$$1 = iterator$$0.next();
        ProductGroupReportProduct$$Parcelable.write(item$$1, parcel$$1, flags$$1, context$$1);
      }
    }
  }

  public fi.synemex.solmioqs.models.solmio.ProductGroupReport getParcel()
  {
    return wrapped;
  }

  public static final Creator<ProductGroupReport$$Parcelable> CREATOR = new Creator<ProductGroupReport$$Parcelable>()
  {

    public fi.synemex.solmioqs.models.solmio.ProductGroupReport$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      // Each top-level unparcel gets its own IdentityCollection, so keys never carry over from one
      // parcel to another.
      return new fi.synemex.solmioqs.models.solmio.ProductGroupReport$$Parcelable(ProductGroupReport$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public fi.synemex.solmioqs.models.solmio.ProductGroupReport$$Parcelable[] newArray(int size$$0)
    {
      return new fi.synemex.solmioqs.models.solmio.ProductGroupReport$$Parcelable[size$$0];
    }
  }
  ;

  public static fi.synemex.solmioqs.models.solmio.ProductGroupReport read(Parcel parcel$$3, IdentityCollection context$$2)
  {
    int identity$$1 = parcel$$3.readInt();
    // A known key means this report appeared earlier in the parcel, so the stored instance is
    // returned and no fields are read. If the key is still only reserved, that object's read has
    // not finished, and the method throws rather than return it.
    if (context$$2.containsKey(identity$$1))
    {
      if (context$$2.isReserved(identity$$1))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      fi.synemex.solmioqs.models.solmio.ProductGroupReport entity$$1 = ((fi.synemex.solmioqs.models.solmio.ProductGroupReport)context$$2.get(identity$$1));
      return entity$$1;
    }
    // The empty instance is registered under a reserved key before any field is read. It is stored
    // again under the key read from the parcel once all fields and products are filled in.
    int identity$$2 = context$$2.reserve();
    fi.synemex.solmioqs.models.solmio.ProductGroupReport product_group_report$$0 = new fi.synemex.solmioqs.models.solmio.ProductGroupReport();
    context$$2.put(identity$$2, product_group_report$$0);
    product_group_report$$0.total_vat = ((BigDecimal)parcel$$3.readSerializable());
    // Only 1 reads back as true; any other int gives false.
    product_group_report$$0.all_products = parcel$$3.readInt() == 1;
    product_group_report$$0.total_quantity = ((BigDecimal)parcel$$3.readSerializable());
    product_group_report$$0.product_group_name = parcel$$3.readString();
    product_group_report$$0.total_including_vat = ((BigDecimal)parcel$$3.readSerializable());
    int count$$1 = parcel$$3.readInt();
    // A negative count restores null, while 0 yields an empty list of capacity 0.
    if (count$$1 < 0)
    {
      product_group_report$$0.products = null;
    }
    else
    {
      List<fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct> list$$3 = new ArrayList<fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct>(count$$1);
      for (int i$$0 = 0; i$$0 < count$$1; i$$0++)
      {
        fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct item$$2;
        item$$2 = ProductGroupReportProduct$$Parcelable.read(parcel$$3, context$$2);
        list$$3.add(item$$2);
      }
      product_group_report$$0.products = list$$3;
    }
    context$$2.put(identity$$1, product_group_report$$0);
    return product_group_report$$0;
  }

}
