package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import ti.a_2;
import ti.e_2;
import ti.f_2;

public class PrinterInfoModel$$Parcelable
    implements Parcelable, e_2
{

  private fi.synemex.solmioqs.models.PrinterInfoModel parcelModel;

  public PrinterInfoModel$$Parcelable(fi.synemex.solmioqs.models.PrinterInfoModel parcelModel) {
    this.parcelModel = parcelModel;
  }

  @Override
  public fi.synemex.solmioqs.models.PrinterInfoModel getParcel() {
    return parcelModel;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(parcelModel, parcel, flags, new a_2());
  }

  /**
   * Only the leading int is written when the context already returned an identity for this object.
   * Otherwise the fields follow.
   */
  public static void write(fi.synemex.solmioqs.models.PrinterInfoModel object, android.os.Parcel parcel, int flags, a_2 context) {
    int identity = context.c(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(context.e(object));
      // color, maxHeight and maxWidth must stay in this order to match read(). A new field must be
      // added at the same place in both methods.
      parcel.writeString(object.color);
      parcel.writeInt(object.maxHeight);
      parcel.writeInt(object.maxWidth);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Mirrors write: a leading int accepted by context.a returns the earlier instance from
   * context.b, and no field data is read.
   */
  public static fi.synemex.solmioqs.models.PrinterInfoModel read(android.os.Parcel parcel, a_2 context) {
    int _id = parcel.readInt();
    if (context.a(_id)) {
      if (context.d(_id)) {
        throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (fi.synemex.solmioqs.models.PrinterInfoModel) context.b(_id);
    } else {
    
      // The model is passed to the context before its fields are read, and again under _id once
      // filled.
      int reservation = context.g();
      fi.synemex.solmioqs.models.PrinterInfoModel printerInfoModel = new fi.synemex.solmioqs.models.PrinterInfoModel();
      context.f(reservation, printerInfoModel);
      printerInfoModel.color = parcel.readString();
      printerInfoModel.maxHeight = parcel.readInt();
      printerInfoModel.maxWidth = parcel.readInt();
      context.f(_id, printerInfoModel);
      return printerInfoModel;
    }
  }

  public static final Creator<PrinterInfoModel$$Parcelable> CREATOR = new Creator<PrinterInfoModel$$Parcelable>() {
    @Override
    public PrinterInfoModel$$Parcelable[] newArray(int size) {
      return new PrinterInfoModel$$Parcelable[size];
    }

    @Override
    public PrinterInfoModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new PrinterInfoModel$$Parcelable(read(parcel, new a_2()));
    }
  };
}
