/*
 * Parcels a Language, which carries a code string and an int id. Its static write and read use the
 * identity-key scheme of the other wrappers here. The first occurrence of an instance writes a new
 * key followed by code and id, and later occurrences write only the key. For a key it already
 * knows, read returns the object it rebuilt earlier. writeToParcel and the CREATOR each begin with
 * a new IdentityCollection.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Language$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Language> {

  private fi.synemex.solmioqs.models.solmio.Language language;

  public Language$$Parcelable(fi.synemex.solmioqs.models.solmio.Language language) {
    this.language = language;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(language, parcel, flags, new IdentityCollection());
  }

  /**
   * For a new instance the parcel holds its key, then code, then id, and read consumes them in
   * that order.
   */
  public static void write(fi.synemex.solmioqs.models.solmio.Language language, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(language);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(language));
    parcel.writeString(language.code);
    parcel.writeInt(language.id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.solmio.Language getParcel() {
    return language;
  }

  public static final Parcelable.Creator<Language$$Parcelable> CREATOR = new Parcelable.Creator<Language$$Parcelable>() {
    @Override
    public Language$$Parcelable createFromParcel(Parcel parcel) {
      return new Language$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Language$$Parcelable[] newArray(int size) {
      return new Language$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.solmio.Language read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the earlier object; a key that is only reserved ends in an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Language) identityMap.get(identity);
    }
    // Reserving and registering before reading keeps the keys in step with write.
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.solmio.Language language = new fi.synemex.solmioqs.models.solmio.Language();
    identityMap.put(reservation, language);
    language.code = parcel.readString();
    language.id = parcel.readInt();
    identityMap.put(identity, language);
    return language;
  }
}
