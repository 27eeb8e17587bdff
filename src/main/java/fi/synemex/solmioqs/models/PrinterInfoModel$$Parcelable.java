/*
 * Copies a PrinterInfoModel's colour, height and width into an Android Parcel and back. write()
 * emits an identity int and then color, maxHeight and maxWidth. read() must keep that order, since
 * the Parcel holds bare values. The wrapper can set the model's package-private fields directly
 * because both classes share a package.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class PrinterInfoModel$$Parcelable
    implements Parcelable, ParcelWrapper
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
    write(parcelModel, parcel, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.PrinterInfoModel object, android.os.Parcel parcel, int flags, IdentityCollection context) {
    // -1 means this object has not been written in this pass. Any other value is its earlier id,
    // and that id stands in for the whole object.
    int identity = context.getKey(object);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(context.put(object));
      // Height goes before width here. read() follows the same order, so swapping one side would
      // silently exchange the two sizes.
      parcel.writeString(object.color);
      parcel.writeInt(object.maxHeight);
      parcel.writeInt(object.maxWidth);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static fi.synemex.solmioqs.models.PrinterInfoModel read(android.os.Parcel parcel, IdentityCollection context) {
    int _id = parcel.readInt();
    if (context.containsKey(_id)) {
      if (context.isReserved(_id)) {
        // A reserved id belongs to an object whose fields are still being read, so finding it
        // again means a reference cycle.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (fi.synemex.solmioqs.models.PrinterInfoModel) context.get(_id);
    } else {
    
      // The instance is registered under a reservation before its fields are read, so a nested
      // read of the same id hits the check above.
      int reservation = context.reserve();
      fi.synemex.solmioqs.models.PrinterInfoModel printerInfoModel = new fi.synemex.solmioqs.models.PrinterInfoModel();
      context.put(reservation, printerInfoModel);
      printerInfoModel.color = parcel.readString();
      printerInfoModel.maxHeight = parcel.readInt();
      printerInfoModel.maxWidth = parcel.readInt();
      // Stored under the stream's id, so later occurrences of that id resolve to this object.
      context.put(_id, printerInfoModel);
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
      // A fresh IdentityCollection per top-level read matches the one started in writeToParcel.
      return new PrinterInfoModel$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
