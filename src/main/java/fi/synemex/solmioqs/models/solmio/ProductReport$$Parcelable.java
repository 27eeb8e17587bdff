/*
 * Packs a ProductReport into a Parcel and unpacks it. writeToParcel and CREATOR.createFromParcel
 * each start a new IdentityCollection before calling the static write and read. write emits an
 * identity key followed by the five fields. read consumes the same sequence, and returns the
 * earlier instance when the key has been seen before.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductReport$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.ProductReport>
{

  /**
   * The report line held by this wrapper; getParcel returns this exact reference.
   */
  private fi.synemex.solmioqs.models.solmio.ProductReport wrapped;

  public ProductReport$$Parcelable(fi.synemex.solmioqs.models.solmio.ProductReport wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags$$0)
  {
    ProductReport$$Parcelable.write(wrapped, parcel$$0, flags$$0, new IdentityCollection());
  }

  /**
   * Layout after the key: receipt_name, total_vat, quantity, product_name, total_including_vat.
   * This order differs from ProductGroupReportProduct's, so records of the two types cannot be
   * read with each other's methods.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.ProductReport wrapped$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1)
  {
    // A key other than -1 means the object is already in the context, so only that key is written.
    int identity$$0 = context$$1.getKey(wrapped$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    identity$$0 = context$$1.put(wrapped$$1);
    parcel$$1.writeInt(identity$$0);
    parcel$$1.writeString(wrapped$$1.receipt_name);
    parcel$$1.writeSerializable(wrapped$$1.total_vat);
    // quantity is a primitive int here and goes through writeInt, whereas the amounts use
    // writeSerializable; read mirrors both choices.
    parcel$$1.writeInt(wrapped$$1.quantity);
    parcel$$1.writeString(wrapped$$1.product_name);
    parcel$$1.writeSerializable(wrapped$$1.total_including_vat);
  }

  public fi.synemex.solmioqs.models.solmio.ProductReport getParcel()
  {
    return wrapped;
  }

  public static final Parcelable.Creator<ProductReport$$Parcelable> CREATOR = new Creator<ProductReport$$Parcelable>()
  {

    public fi.synemex.solmioqs.models.solmio.ProductReport$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      return new fi.synemex.solmioqs.models.solmio.ProductReport$$Parcelable(ProductReport$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public fi.synemex.solmioqs.models.solmio.ProductReport$$Parcelable[] newArray(int size$$0)
    {
      return new fi.synemex.solmioqs.models.solmio.ProductReport$$Parcelable[size$$0];
    }
  }
  ;

  public static fi.synemex.solmioqs.models.solmio.ProductReport read(Parcel parcel$$3, IdentityCollection context$$2)
  {
    int identity$$1 = parcel$$3.readInt();
    // A repeated key returns the earlier instance. A key that is still reserved means its object
    // is not yet complete, so the method throws.
    if (context$$2.containsKey(identity$$1))
    {
      if (context$$2.isReserved(identity$$1))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      fi.synemex.solmioqs.models.solmio.ProductReport entity$$1 = ((fi.synemex.solmioqs.models.solmio.ProductReport)context$$2.get(identity$$1));
      return entity$$1;
    }
    // The blank instance is registered under a reserved key first, then put under the parcel's key
    // after its five fields are read.
    int identity$$2 = context$$2.reserve();
    fi.synemex.solmioqs.models.solmio.ProductReport product_report$$0 = new fi.synemex.solmioqs.models.solmio.ProductReport();
    context$$2.put(identity$$2, product_report$$0);
    product_report$$0.receipt_name = parcel$$3.readString();
    product_report$$0.total_vat = ((BigDecimal)parcel$$3.readSerializable());
    product_report$$0.quantity = parcel$$3.readInt();
    product_report$$0.product_name = parcel$$3.readString();
    product_report$$0.total_including_vat = ((BigDecimal)parcel$$3.readSerializable());
    context$$2.put(identity$$1, product_report$$0);
    return product_report$$0;
  }

}
