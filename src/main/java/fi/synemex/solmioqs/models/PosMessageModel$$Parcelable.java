/*
 * Writes a PosMessageModel into an Android Parcel and rebuilds it. write() emits an identity int
 * and then seven fields. read() must consume them in exactly the same order, because Parcel values
 * carry no names. An IdentityCollection shared through each call lets a repeated instance go out
 * once as an id and come back as the same object.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PosMessageModel$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private fi.synemex.solmioqs.models.PosMessageModel parcelModel;

  public PosMessageModel$$Parcelable(fi.synemex.solmioqs.models.PosMessageModel parcelModel) {
    this.parcelModel = parcelModel;
  }

  @Override
  public fi.synemex.solmioqs.models.PosMessageModel getParcel() {
    return parcelModel;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(parcelModel, parcel, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.PosMessageModel object, android.os.Parcel parcel, int flags, IdentityCollection context) {
    // -1 means the object has not yet been written in this pass. Any other value is an earlier id,
    // and only that id is written.
    int identity = context.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(context.put(object));
      // Stored with writeSerializable, so a null date survives the round trip. readSerializable
      // returns it, and it is cast back to Date.
      parcel.writeSerializable(object.date);
      parcel.writeString(object.ptVersion);
      parcel.writeString(object.ptHardwareId);
      // ptLogicalId and protocolVersion are primitive ints, so they need no null marker, unlike
      // the string and date fields.
      parcel.writeInt(object.ptLogicalId);
      parcel.writeInt(object.protocolVersion);
      parcel.writeString(object.message);
      parcel.writeString(object.ptRevision);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static fi.synemex.solmioqs.models.PosMessageModel read(android.os.Parcel parcel, IdentityCollection context) {
    int _id = parcel.readInt();
    if (context.containsKey(_id)) {
      // The id is reserved while an object under it is still being filled, so meeting it again
      // means a cycle, and the read aborts.
      if (context.isReserved(_id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (fi.synemex.solmioqs.models.PosMessageModel) context.get(_id);
    } else {
    
      // The empty instance is reserved and registered before its fields are read, so the reserved
      // check above can catch a loop.
      int reservation = context.reserve();
      fi.synemex.solmioqs.models.PosMessageModel posMessageModel = new fi.synemex.solmioqs.models.PosMessageModel();
      context.put(reservation, posMessageModel);
      posMessageModel.date = (java.util.Date) parcel.readSerializable();
      posMessageModel.ptVersion = parcel.readString();
      posMessageModel.ptHardwareId = parcel.readString();
      posMessageModel.ptLogicalId = parcel.readInt();
      posMessageModel.protocolVersion = parcel.readInt();
      posMessageModel.message = parcel.readString();
      posMessageModel.ptRevision = parcel.readString();
      // Re-registered under the id from the stream, so later references to that id return this
      // instance.
      context.put(_id, posMessageModel);
      return posMessageModel;
    }
  }

  public static final Creator<PosMessageModel$$Parcelable> CREATOR = new Creator<PosMessageModel$$Parcelable>() {
    @Override
    public PosMessageModel$$Parcelable[] newArray(int size) {
      return new PosMessageModel$$Parcelable[size];
    }

    @Override
    public PosMessageModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level read uses a fresh IdentityCollection, matching the fresh one in
      // writeToParcel.
      return new PosMessageModel$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
