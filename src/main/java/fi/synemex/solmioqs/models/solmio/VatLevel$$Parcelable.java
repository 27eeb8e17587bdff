package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import ti.a_2;
import ti.e_2;
import ti.f_2;

/**
 * Parcelable wrapper for VatLevel. rate, name, id and enabled_in_kiosk must be read back in the
 * order they are written.
 */
public class VatLevel$$Parcelable
    implements Parcelable, e_2
{

  private VatLevel vatLevel;

  public VatLevel$$Parcelable(VatLevel vatLevel) {
    this.vatLevel = vatLevel;
  }

  /**
   * When identityMap.c gives anything but -1, only that identity int is written and the fields are
   * skipped.
   */
  public static void write(VatLevel vatLevel, Parcel parcel, int flags, a_2 identityMap) {
    int identity = identityMap.c(vatLevel);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.e(vatLevel));
    // Written as a serialized object, so a null rate comes back null and the scale is kept.
    parcel.writeSerializable(vatLevel.rate);
    parcel.writeString(vatLevel.name);
    parcel.writeInt(vatLevel.id);
    parcel.writeInt(vatLevel.enabled_in_kiosk ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(vatLevel, parcel, flags, new a_2());
  }

  /**
   * A known identity returns the earlier instance without consuming any field data.
   */
  public static VatLevel read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VatLevel) identityMap.b(identity);
    }
    // Reservation for object to be deserialized
    int reservation = identityMap.g();
    VatLevel vatLevel = new VatLevel();
    identityMap.f(reservation, vatLevel);
    vatLevel.rate = (BigDecimal)parcel.readSerializable();
    vatLevel.name = parcel.readString();
    vatLevel.id = parcel.readInt();
    // Only 1 reads back as true; any other int gives false.
    vatLevel.enabled_in_kiosk = parcel.readInt() == 1 ? true : false;
    identityMap.f(identity, vatLevel);
    return vatLevel;
  }

  public static final Parcelable.Creator<VatLevel$$Parcelable> CREATOR = new Parcelable.Creator<VatLevel$$Parcelable>() {

    @Override
    public VatLevel$$Parcelable createFromParcel(Parcel parcel) {
      return new VatLevel$$Parcelable(read(parcel, new a_2()));
    }

    @Override
    public VatLevel$$Parcelable[] newArray(int size) {
      return new VatLevel$$Parcelable[size];
    }

  };

  @Override
  public VatLevel getParcel() {
    return vatLevel;
  }

}
