/*
 * Turns a PaymentTerminalTypeModel into an Android Parcel and builds it back from one. write()
 * puts an identity int first, then the connection type, the name and the provider. read() takes
 * the same values in the same order, so changing one side means changing the other. Both sides
 * pass one IdentityCollection through each top-level call. It maps objects to ints, so an instance
 * met twice is written once and read back as one shared object.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PaymentTerminalTypeModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private fi.synemex.solmioqs.models.PaymentTerminalTypeModel parcelModel;

  public PaymentTerminalTypeModel$$Parcelable(fi.synemex.solmioqs.models.PaymentTerminalTypeModel parcelModel) {
    this.parcelModel = parcelModel;
  }

  @Override
  public fi.synemex.solmioqs.models.PaymentTerminalTypeModel getParcel() {
    return parcelModel;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // Each top-level write starts with an empty IdentityCollection, so identity numbers only mean
    // something inside this one parcel.
    write(parcelModel, parcel, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.PaymentTerminalTypeModel object, android.os.Parcel parcel, int flags, IdentityCollection context) {
    // Any result other than -1 means this object was already written in the current pass. Only its
    // id goes out, and read() turns that id back into the earlier instance.
    int identity = context.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the next id and it is written before the fields. read() checks this int first
      // to learn whether field values follow.
      parcel.writeInt(context.put(object));
      fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Connection connection$_type = object.connection_type;
      // Enums are stored by constant name, and null is stored as a null string. If a constant is
      // renamed, a parcel that holds the old name fails in Enum.valueOf when read.
      parcel.writeString(connection$_type == null ? null : connection$_type.name());
      parcel.writeString(object.name);
      fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Provider service$_provider = object.service_provider;
      parcel.writeString(service$_provider == null ? null : service$_provider.name());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static fi.synemex.solmioqs.models.PaymentTerminalTypeModel read(android.os.Parcel parcel, IdentityCollection context) {
    int _id = parcel.readInt();
    if (context.containsKey(_id)) {
      // A reserved id belongs to an object that is still being built higher up in this same read.
      // Handing it out would expose a half-filled instance, so the read throws instead.
      if (context.isReserved(_id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (fi.synemex.solmioqs.models.PaymentTerminalTypeModel) context.get(_id);
    } else {
    
      // The new instance is registered under a reservation before any field is read, so a nested
      // read that reaches this object trips the reserved check above.
      int reservation = context.reserve();
      fi.synemex.solmioqs.models.PaymentTerminalTypeModel paymentTerminalTypeModel = new fi.synemex.solmioqs.models.PaymentTerminalTypeModel();
      context.put(reservation, paymentTerminalTypeModel);
      fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Connection connection$_type;
      String connection$_type$$2 = parcel.readString();
      // A name with no matching constant makes Enum.valueOf throw IllegalArgumentException, while
      // a null string gives a null field.
      connection$_type = connection$_type$$2 == null ? null : (fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Connection) Enum.valueOf(fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Connection.class, connection$_type$$2);
      paymentTerminalTypeModel.connection_type = connection$_type;
      paymentTerminalTypeModel.name = parcel.readString();
      fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Provider service$_provider;
      String service$_provider$$3 = parcel.readString();
      service$_provider = service$_provider$$3 == null ? null : (fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Provider) Enum.valueOf(fi.synemex.solmioqs.models.solmio.PaymentTerminalType.Provider.class, service$_provider$$3);
      paymentTerminalTypeModel.service_provider = service$_provider;
      // The instance is also stored under the id read from the stream, so later occurrences of
      // that id return this same object.
      context.put(_id, paymentTerminalTypeModel);
      return paymentTerminalTypeModel;
    }
  }

  public static final Creator<PaymentTerminalTypeModel$$Parcelable> CREATOR = new Creator<PaymentTerminalTypeModel$$Parcelable>() {
    @Override
    public PaymentTerminalTypeModel$$Parcelable[] newArray(int size) {
      return new PaymentTerminalTypeModel$$Parcelable[size];
    }

    @Override
    public PaymentTerminalTypeModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // This mirrors writeToParcel, which also starts a fresh IdentityCollection, so ids resolve
      // within the one parcel.
      return new PaymentTerminalTypeModel$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
