/*
 * Writes one ProductGroupReportProduct into a Parcel and reads it back. It can do this on its own
 * through writeToParcel and CREATOR, or as an element nested inside a ProductGroupReport list,
 * where the caller's IdentityCollection is passed in. Both paths end in the static write and read,
 * which share one identity scheme: a key comes first, followed by the five fields only when the
 * object has not been written before in the same context.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductGroupReportProduct$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct>
{

  /**
   * The wrapped row, assigned once by the constructor and handed back by getParcel.
   */
  private fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct wrapped;

  public ProductGroupReportProduct$$Parcelable(fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags$$0)
  {
    ProductGroupReportProduct$$Parcelable.write(wrapped, parcel$$0, flags$$0, new IdentityCollection());
  }

  /**
   * After the key, fields go in the order receipt_name, total_vat, quantity, total_including_vat,
   * product_name. read must consume them in this same order, or every later value shifts.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct wrapped$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1)
  {
    // -1 marks an object new to this context. A repeated instance writes only its earlier key and
    // nothing else.
    int identity$$0 = context$$1.getKey(wrapped$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    identity$$0 = context$$1.put(wrapped$$1);
    parcel$$1.writeInt(identity$$0);
    parcel$$1.writeString(wrapped$$1.receipt_name);
    // The BigDecimal amounts go through writeSerializable, so read restores each one with
    // readSerializable and a cast.
    parcel$$1.writeSerializable(wrapped$$1.total_vat);
    parcel$$1.writeSerializable(wrapped$$1.quantity);
    parcel$$1.writeSerializable(wrapped$$1.total_including_vat);
    parcel$$1.writeString(wrapped$$1.product_name);
  }

  public fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct getParcel()
  {
    return wrapped;
  }

  public static final Parcelable.Creator<ProductGroupReportProduct$$Parcelable> CREATOR = new Creator<ProductGroupReportProduct$$Parcelable>()
  {

    public fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      // A new IdentityCollection per top-level read keeps keys from other parcels out of this one.
      return new fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct$$Parcelable(ProductGroupReportProduct$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct$$Parcelable[] newArray(int size$$0)
    {
      return new fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct$$Parcelable[size$$0];
    }
  }
  ;

  public static fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct read(Parcel parcel$$3, IdentityCollection context$$2)
  {
    int identity$$1 = parcel$$3.readInt();
    // For a known key, the instance already built earlier in the parcel is returned. For a key
    // that is still reserved, that read is in progress, so the method throws rather than hand back
    // a half-filled object.
    if (context$$2.containsKey(identity$$1))
    {
      if (context$$2.isReserved(identity$$1))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct entity$$1 = ((fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct)context$$2.get(identity$$1));
      return entity$$1;
    }
    // The blank object is registered before its fields are filled, then stored under the parcel's
    // key at the end.
    int identity$$2 = context$$2.reserve();
    fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct product_group_report_product$$0 = new fi.synemex.solmioqs.models.solmio.ProductGroupReportProduct();
    context$$2.put(identity$$2, product_group_report_product$$0);
    product_group_report_product$$0.receipt_name = parcel$$3.readString();
    product_group_report_product$$0.total_vat = ((BigDecimal)parcel$$3.readSerializable());
    product_group_report_product$$0.quantity = ((BigDecimal)parcel$$3.readSerializable());
    product_group_report_product$$0.total_including_vat = ((BigDecimal)parcel$$3.readSerializable());
    product_group_report_product$$0.product_name = parcel$$3.readString();
    context$$2.put(identity$$1, product_group_report_product$$0);
    return product_group_report_product$$0;
  }

}
