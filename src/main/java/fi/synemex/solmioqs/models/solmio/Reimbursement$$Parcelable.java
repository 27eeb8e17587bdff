/*
 * Writes a Reimbursement and its payment list into an Android Parcel and rebuilds it.
 * writeToParcel and CREATOR each start a new IdentityCollection and delegate to the static write
 * and read, which must follow the same field order. The nullable Integer ids use a marker int
 * ahead of the value. Each Payment goes through Payment$$Parcelable with the shared context.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reimbursement$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Reimbursement>
{

  /**
   * The reimbursement carried by this wrapper, set once by the constructor.
   */
  private fi.synemex.solmioqs.models.solmio.Reimbursement wrapped;

  public Reimbursement$$Parcelable(fi.synemex.solmioqs.models.solmio.Reimbursement wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags$$0)
  {
    Reimbursement$$Parcelable.write(wrapped, parcel$$0, flags$$0, new IdentityCollection());
  }

  /**
   * Layout after the key: clerk marker and value, reimbursement_receipt_number, sales_transaction
   * as a long, cashier_user marker and value, payment count and records, then reimbursement_date.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.Reimbursement wrapped$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1)
  {
    // -1 means the object is not yet in the context. Any other key is written alone as a
    // back-reference.
    int identity$$0 = context$$1.getKey(wrapped$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    identity$$0 = context$$1.put(wrapped$$1);
    parcel$$1.writeInt(identity$$0);
    // A null Integer writes -1. A present value writes 1 and then the int, so clerk 5 becomes 1,
    // 5.
    if (wrapped$$1.clerk == null)
    {
      parcel$$1.writeInt(-1);
    }
    else { parcel$$1.writeInt(1);
      parcel$$1.writeInt((wrapped$$1.clerk).intValue());
    }
    parcel$$1.writeInt(wrapped$$1.reimbursement_receipt_number);
    // sales_transaction is a primitive long and needs no marker. read must use readLong here, not
    // readInt, or every later field is misaligned.
    parcel$$1.writeLong(wrapped$$1.sales_transaction);
    if (wrapped$$1.cashier_user == null)
    {
      parcel$$1.writeInt(-1);
    }
    else { parcel$$1.writeInt(1);
      parcel$$1.writeInt((wrapped$$1.cashier_user).intValue());
    }
    // A null payment list is count -1. An empty list is 0 with no records after it.
    if (wrapped$$1.reimbursement_payments == null)
    {
      parcel$$1.writeInt(-1);
    }
    else
    {
      parcel$$1.writeInt((wrapped$$1.reimbursement_payments).size());
      Iterator<fi.synemex.solmioqs.models.solmio.Payment> iterator$$0 = wrapped$$1.reimbursement_payments.iterator();
      while (iterator$$0.hasNext())
      {
        fi.synemex.solmioqs.models.solmio.Payment item$$1 = iterator$$0.next();
        Payment$$Parcelable.write(item$$1, parcel$$1, flags$$1, context$$1);
      }
    }
    parcel$$1.writeString(wrapped$$1.reimbursement_date);
  }

  public fi.synemex.solmioqs.models.solmio.Reimbursement getParcel()
  {
    return wrapped;
  }

  public static final Parcelable.Creator<Reimbursement$$Parcelable> CREATOR = new Creator<Reimbursement$$Parcelable>()
  {

    public fi.synemex.solmioqs.models.solmio.Reimbursement$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      return new fi.synemex.solmioqs.models.solmio.Reimbursement$$Parcelable(Reimbursement$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public fi.synemex.solmioqs.models.solmio.Reimbursement$$Parcelable[] newArray(int size$$0)
    {
      return new fi.synemex.solmioqs.models.solmio.Reimbursement$$Parcelable[size$$0];
    }
  }
  ;

  public static fi.synemex.solmioqs.models.solmio.Reimbursement read(Parcel parcel$$3, IdentityCollection context$$2)
  {
    int identity$$1 = parcel$$3.readInt();
    // A known key returns the earlier instance. A still-reserved key means the object is
    // incomplete, and the method throws.
    if (context$$2.containsKey(identity$$1))
    {
      if (context$$2.isReserved(identity$$1))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      fi.synemex.solmioqs.models.solmio.Reimbursement entity$$1 = ((fi.synemex.solmioqs.models.solmio.Reimbursement)context$$2.get(identity$$1));
      return entity$$1;
    }
    // The blank reimbursement is registered under a reserved key first, then under the parcel's
    // key after all fields are read.
    int identity$$2 = context$$2.reserve();
    fi.synemex.solmioqs.models.solmio.Reimbursement reimbursement$$0 = new fi.synemex.solmioqs.models.solmio.Reimbursement();
    context$$2.put(identity$$2, reimbursement$$0);
    // A negative marker restores null. Otherwise the following int is the clerk value.
    if (parcel$$3.readInt() < 0) {
      reimbursement$$0.clerk = null;
    } else { reimbursement$$0.clerk = Integer.valueOf(parcel$$3.readInt()); }
    reimbursement$$0.reimbursement_receipt_number = parcel$$3.readInt();
    reimbursement$$0.sales_transaction = parcel$$3.readLong();
    if (parcel$$3.readInt() < 0) {
      reimbursement$$0.cashier_user = null;
    } else { reimbursement$$0.cashier_user = Integer.valueOf(parcel$$3.readInt()); }
    int count$$1 = parcel$$3.readInt();
    // A negative count gives null and zero gives an empty list, mirroring write.
    if (count$$1 < 0)
    {
      reimbursement$$0.reimbursement_payments = null;
    }
    else
    {
      List<fi.synemex.solmioqs.models.solmio.Payment> list$$3 = new ArrayList<fi.synemex.solmioqs.models.solmio.Payment>(count$$1);
      for (int i$$0 = 0; i$$0 < count$$1; i$$0++)
      {
        fi.synemex.solmioqs.models.solmio.Payment item$$2;
        item$$2 = Payment$$Parcelable.read(parcel$$3, context$$2);
        list$$3.add(item$$2);
      }
      reimbursement$$0.reimbursement_payments = list$$3;
    }
    // The date is the last value in the record, read only after every payment record has been
    // consumed.
    reimbursement$$0.reimbursement_date = parcel$$3.readString();
    context$$2.put(identity$$1, reimbursement$$0);
    return reimbursement$$0;
  }

}
