/*
 * Converts a VatLevel to and from an Android Parcel. write and read handle rate, name, id and
 * enabled_in_kiosk in one fixed order that both must keep. An IdentityCollection shared through a
 * pass lets a VatLevel met again be written as its key and read back as the same instance.
 * writeToParcel and CREATOR start each pass with a new, empty collection.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class VatLevel$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private VatLevel vatLevel;

  public VatLevel$$Parcelable(VatLevel vatLevel) {
    this.vatLevel = vatLevel;
  }

  public static void write(VatLevel vatLevel, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(vatLevel);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(vatLevel));
    // The BigDecimal rate is written through Java serialization, keeping its exact value and
    // scale; read casts it back to BigDecimal.
    parcel.writeSerializable(vatLevel.rate);
    parcel.writeString(vatLevel.name);
    parcel.writeInt(vatLevel.id);
    // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
    parcel.writeInt(vatLevel.enabled_in_kiosk ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(vatLevel, parcel, flags, new IdentityCollection());
  }

  public static VatLevel read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already present returns the stored VatLevel, unless that slot is only reserved, in
    // which case an exception is thrown instead.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (VatLevel) identityMap.get(identity);
    }
    // Reservation for object to be deserialized
    int reservation = identityMap.reserve();
    VatLevel vatLevel = new VatLevel();
    identityMap.put(reservation, vatLevel);
    vatLevel.rate = (BigDecimal)parcel.readSerializable();
    vatLevel.name = parcel.readString();
    vatLevel.id = parcel.readInt();
    vatLevel.enabled_in_kiosk = parcel.readInt() == 1 ? true : false;
    identityMap.put(identity, vatLevel);
    return vatLevel;
  }

  public static final Parcelable.Creator<VatLevel$$Parcelable> CREATOR = new Parcelable.Creator<VatLevel$$Parcelable>() {

    @Override
    public VatLevel$$Parcelable createFromParcel(Parcel parcel) {
      return new VatLevel$$Parcelable(read(parcel, new IdentityCollection()));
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
