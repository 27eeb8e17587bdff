/*
 * Converts a UserGroup, made of a name and an id, to and from an Android Parcel. write emits an
 * identity key followed by name and id, and read consumes them in the same order. Any field added
 * to one method must be added to the other at the same position. The IdentityCollection passed
 * through both methods lets a group already written in the same parcel be sent as its key alone
 * and restored as the same object.
 */
package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
public class UserGroup$$Parcelable
    implements Parcelable, ParcelWrapper
{

  private UserGroup userGroup;

  public UserGroup$$Parcelable(UserGroup userGroup) {
    this.userGroup = userGroup;
  }

  public static void write(UserGroup userGroup, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(userGroup);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the next key to this object, and the reader uses that key to recognise later
    // repeats.
    parcel.writeInt(identityMap.put(userGroup));
    parcel.writeString(userGroup.name);
    parcel.writeLong(userGroup.id);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userGroup, parcel, flags, new IdentityCollection());
  }

  public static UserGroup read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the earlier instance without reading name or id, because none were
    // written for that occurrence.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserGroup) identityMap.get(identity);
    }
    // Reservation for object to be deserialized
    int reservation = identityMap.reserve();
    UserGroup userGroup = new UserGroup();
    identityMap.put(reservation, userGroup);
    userGroup.name = parcel.readString();
    userGroup.id = parcel.readLong();
    identityMap.put(identity, userGroup);
    return userGroup;
  }

  public static final Parcelable.Creator<UserGroup$$Parcelable> CREATOR = new Parcelable.Creator<UserGroup$$Parcelable>() {

    @Override
    public UserGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new UserGroup$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public UserGroup$$Parcelable[] newArray(int size) {
      return new UserGroup$$Parcelable[size];
    }

  };

  @Override
  public UserGroup getParcel() {
    return userGroup;
  }

}
