/*
 * Wraps an AccessTokenModel so Android can pass it through a Parcel, using Parceler's
 * IdentityCollection to keep object identity. writeToParcel and CREATOR each start a fresh
 * identity map and hand off to the static write and read. Those two must handle the fields in the
 * same order: expires, scope, tokenType, accessToken, refreshToken. The static methods accept a
 * caller's map, so an instance met twice in one parcel is written once and read back as one
 * object.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccessTokenModel$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.AccessTokenModel> {

  private fi.synemex.solmioqs.models.AccessTokenModel accessTokenModel;

  public AccessTokenModel$$Parcelable(fi.synemex.solmioqs.models.AccessTokenModel model) {
    accessTokenModel = model;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(accessTokenModel, parcel, flags, new IdentityCollection());
  }

  public static void write(fi.synemex.solmioqs.models.AccessTokenModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
    // An identity other than -1 means this model was already written into this parcel, so only its
    // key goes out and read later resolves it from the map.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    identity = identityMap.put(model);
    parcel.writeInt(identity);
    parcel.writeLong(model.expires);
    parcel.writeString(model.scope);
    parcel.writeString(model.tokenType);
    parcel.writeString(model.accessToken);
    parcel.writeString(model.refreshToken);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public fi.synemex.solmioqs.models.AccessTokenModel getParcel() {
    return accessTokenModel;
  }

  public static final Parcelable.Creator<fi.synemex.solmioqs.models.AccessTokenModel$$Parcelable> CREATOR = new Parcelable.Creator<fi.synemex.solmioqs.models.AccessTokenModel$$Parcelable>() {
    @SuppressWarnings("unchecked")
    @Override
    public fi.synemex.solmioqs.models.AccessTokenModel$$Parcelable createFromParcel(Parcel parcel) {
      return new fi.synemex.solmioqs.models.AccessTokenModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public fi.synemex.solmioqs.models.AccessTokenModel$$Parcelable[] newArray(int size) {
      return new fi.synemex.solmioqs.models.AccessTokenModel$$Parcelable[size];
    }
  };

  public static fi.synemex.solmioqs.models.AccessTokenModel read(Parcel parcel,   IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key is either a finished object, which is returned as is, or one still reserved
    // because it is being built; the reserved case means a cycle and stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap.get(identity);
    }
    fi.synemex.solmioqs.models.AccessTokenModel result;
    // The empty instance is reserved and stored before its fields are read, which is what lets the
    // reserved check above detect a reference back to it.
    int reservation = identityMap.reserve();
    fi.synemex.solmioqs.models.AccessTokenModel created = new fi.synemex.solmioqs.models.AccessTokenModel();
    identityMap.put(reservation, created);
    created.expires = parcel.readLong();
    created.scope = parcel.readString();
    created.tokenType = parcel.readString();
    created.accessToken = parcel.readString();
    created.refreshToken = parcel.readString();
    result = created;
    identityMap.put(identity, result);
    return result;
  }

}
