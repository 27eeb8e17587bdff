package fi.synemex.solmioqs.models.solmio;

import android.os.Parcel;
import android.os.Parcelable;

import ti.a_2;
import ti.e_2;
import ti.f_2;

/**
 * Parcelable wrapper for UserGroup. The string-then-long order in write must match read exactly.
 */
public class UserGroup$$Parcelable
    implements Parcelable, e_2
{

  private UserGroup userGroup;

  public UserGroup$$Parcelable(UserGroup userGroup) {
    this.userGroup = userGroup;
  }

  /**
   * When identityMap.c gives anything but -1, only that identity int is written and name and id
   * are skipped.
   */
  public static void write(UserGroup userGroup, Parcel parcel, int flags, a_2 identityMap) {
    int identity = identityMap.c(userGroup);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    parcel.writeInt(identityMap.e(userGroup));
    parcel.writeString(userGroup.name);
    parcel.writeLong(userGroup.id);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(userGroup, parcel, flags, new a_2());
  }

  /**
   * A known identity returns the earlier instance without reading name or id from the parcel.
   */
  public static UserGroup read(Parcel parcel, a_2 identityMap) {
    int identity = parcel.readInt();
    if (identityMap.a(identity)) {
      if (identityMap.d(identity)) {
        throw new f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserGroup) identityMap.b(identity);
    }
    // Reservation for object to be deserialized
    int reservation = identityMap.g();
    UserGroup userGroup = new UserGroup();
    identityMap.f(reservation, userGroup);
    // Must stay readString then readLong to match write.
    userGroup.name = parcel.readString();
    userGroup.id = parcel.readLong();
    identityMap.f(identity, userGroup);
    return userGroup;
  }

  public static final Parcelable.Creator<UserGroup$$Parcelable> CREATOR = new Parcelable.Creator<UserGroup$$Parcelable>() {

    @Override
    public UserGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new UserGroup$$Parcelable(read(parcel, new a_2()));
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
