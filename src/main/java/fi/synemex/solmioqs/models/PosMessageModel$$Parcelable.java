package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import ti.a_2;
import ti.e_2;
import ti.f_2;

public class PosMessageModel$$Parcelable
    implements Parcelable, e_2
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
    write(parcelModel, parcel, flags, new a_2());
  }

  /**
   * A leading int goes first. When the context already returned an identity for this object, only
   * that int is written.
   */
  public static void write(fi.synemex.solmioqs.models.PosMessageModel object, android.os.Parcel parcel, int flags, a_2 context) {
    int identity = context.c(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(context.e(object));
      // read() must take the fields in this same order: date, ptVersion, ptHardwareId,
      // ptLogicalId, protocolVersion, message, ptRevision. The Date goes as a Serializable, so it
      // may be null; the two int fields cannot be null.
      parcel.writeSerializable(object.date);
      parcel.writeString(object.ptVersion);
      parcel.writeString(object.ptHardwareId);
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

  /**
   * Reads in the same order as write. When context.a accepts the leading int, the earlier instance
   * is returned without reading any fields.
   */
  public static fi.synemex.solmioqs.models.PosMessageModel read(android.os.Parcel parcel, a_2 context) {
    int _id = parcel.readInt();
    if (context.a(_id)) {
      if (context.d(_id)) {
        throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (fi.synemex.solmioqs.models.PosMessageModel) context.b(_id);
    } else {
    
      // The empty model is passed to the context before its fields are read, and again under _id
      // afterwards.
      int reservation = context.g();
      fi.synemex.solmioqs.models.PosMessageModel posMessageModel = new fi.synemex.solmioqs.models.PosMessageModel();
      context.f(reservation, posMessageModel);
      posMessageModel.date = (java.util.Date) parcel.readSerializable();
      posMessageModel.ptVersion = parcel.readString();
      posMessageModel.ptHardwareId = parcel.readString();
      posMessageModel.ptLogicalId = parcel.readInt();
      posMessageModel.protocolVersion = parcel.readInt();
      posMessageModel.message = parcel.readString();
      posMessageModel.ptRevision = parcel.readString();
      context.f(_id, posMessageModel);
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
      return new PosMessageModel$$Parcelable(read(parcel, new a_2()));
    }
  };
}
