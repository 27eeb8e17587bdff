/*
 * Converts a User to and from an Android Parcel. write emits a key and then each field in a fixed
 * order, and read consumes them in that same order, so both must change together. A shared
 * IdentityCollection turns a repeat of an already-written User into just its key, which is
 * restored as the same instance. writeToParcel and CREATOR each start with an empty collection.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class User$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private User user;

  public User$$Parcelable(User user) {
    this.user = user;
  }

  public static void write(User user, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(user);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.put(user));
    parcel.writeInt(user.is_active ? 1 : 0);
    parcel.writeString(user.last_name);
    // The groups array is written as -1 for null, or as its length followed by each int. For
    // example, {3, 7} becomes 2, 3, 7, and an empty array stays empty rather than becoming null.
    if (user.groups == null) {
      parcel.writeInt(-1);
    } else  {
      parcel.writeInt(user.groups.length);
      for (int group : user.groups) {
        parcel.writeInt(group);
      }
    }
    parcel.writeInt(user.id);
    parcel.writeString(user.date_joined);
    parcel.writeString(user.first_name);
    parcel.writeString(user.email);
    parcel.writeString(user.username);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(user, parcel, flags, new IdentityCollection());
  }

  /**
   * If the leading key was already read in this parcel, the existing User is returned and no
   * fields are consumed. A reserved key means that object is still being built, so reading stops
   * with an exception.
   */
  public static User read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (User) identityMap.get(identity);
    }
    // Reservation for object to be deserialized
    int reservation = identityMap.reserve();
    User user = new User();
    // Registered before its fields are read, so a later reference to the key yields this same
    // instance.
    identityMap.put(reservation, user);
    user.is_active = parcel.readInt() == 1 ? true : false;
    user.last_name = parcel.readString();
    int[] groups;
    int count = parcel.readInt();
    if (count < 0) {
      groups = null;
    } else {
      groups = new int[count];
      for (int i = 0; i < count; i++) {
        groups[i] = parcel.readInt();
      }
    }
    user.groups = groups;
    user.id = parcel.readInt();
    user.date_joined = parcel.readString();
    user.first_name = parcel.readString();
    user.email = parcel.readString();
    user.username = parcel.readString();
    identityMap.put(identity, user);
    return user;
  }

  public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {

    @Override
    public User$$Parcelable createFromParcel(Parcel parcel) {
      return new User$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }

  };

  @Override
  public User getParcel() {
    return user;
  }

}
