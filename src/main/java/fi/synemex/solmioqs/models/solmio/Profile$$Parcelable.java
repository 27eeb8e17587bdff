/*
 * Serializes a Profile into a Parcel and back, including its nested Language and User objects.
 * Those are handed to Language$$Parcelable and User$$Parcelable together with the same flags and
 * IdentityCollection. The static write and read must walk company, language, id and user in one
 * fixed order, because the nested records sit between the two int fields.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Profile$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.solmio.Profile>
{

  private fi.synemex.solmioqs.models.solmio.Profile wrapped;

  public Profile$$Parcelable(fi.synemex.solmioqs.models.solmio.Profile wrapped$$1)
  {
    wrapped = wrapped$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags$$0)
  {
    Profile$$Parcelable.write(wrapped, parcel$$0, flags$$0, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.solmio.Profile wrapped$$1, Parcel parcel$$1, int flags$$1, IdentityCollection context$$1)
  {
    // A profile already present in the context is written as its key alone.
    int identity$$0 = context$$1.getKey(wrapped$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    }
    identity$$0 = context$$1.put(wrapped$$1);
    parcel$$1.writeInt(identity$$0);
    // Layout after the key: company, the language record, id, then the user record. The nested
    // writes place their records inline at these points in the stream.
    parcel$$1.writeInt(wrapped$$1.company);
    Language$$Parcelable.write(wrapped$$1.language, parcel$$1, flags$$1, context$$1);
    parcel$$1.writeInt(wrapped$$1.id);
    User$$Parcelable.write(wrapped$$1.user, parcel$$1, flags$$1, context$$1);
  }

  public fi.synemex.solmioqs.models.solmio.Profile getParcel()
  {
    return wrapped;
  }

  public static final Parcelable.Creator<Profile$$Parcelable> CREATOR = new Creator<Profile$$Parcelable>()
  {

    public fi.synemex.solmioqs.models.solmio.Profile$$Parcelable createFromParcel(Parcel parcel$$2)
    {
      return new fi.synemex.solmioqs.models.solmio.Profile$$Parcelable(Profile$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public fi.synemex.solmioqs.models.solmio.Profile$$Parcelable[] newArray(int size$$0)
    {
      return new fi.synemex.solmioqs.models.solmio.Profile$$Parcelable[size$$0];
    }
  }
  ;

  public static fi.synemex.solmioqs.models.solmio.Profile read(Parcel parcel$$3, IdentityCollection context$$2)
  {
    int identity$$1 = parcel$$3.readInt();
    // A known key returns the profile built earlier in this parcel. A reserved key means that
    // profile is still being read, which throws.
    if (context$$2.containsKey(identity$$1))
    {
      if (context$$2.isReserved(identity$$1))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      fi.synemex.solmioqs.models.solmio.Profile entity$$1 = ((fi.synemex.solmioqs.models.solmio.Profile)context$$2.get(identity$$1));
      return entity$$1;
    }
    int identity$$2 = context$$2.reserve();
    fi.synemex.solmioqs.models.solmio.Profile profile$$0 = new fi.synemex.solmioqs.models.solmio.Profile();
    // The blank profile is registered under a reserved key before the nested Language and User
    // reads run, and stored under the parcel's key once they return.
    context$$2.put(identity$$2, profile$$0);
    profile$$0.company = parcel$$3.readInt();
    // This nested read must sit between the two readInt calls to match the write order.
    profile$$0.language = Language$$Parcelable.read(parcel$$3, context$$2);
    profile$$0.id = parcel$$3.readInt();
    profile$$0.user = User$$Parcelable.read(parcel$$3, context$$2);
    context$$2.put(identity$$1, profile$$0);
    return profile$$0;
  }

}
