/*
 * Wraps a PosMessage so it can pass through an Android Parcel, writing and reading its six fields
 * in one fixed order. writeToParcel and CREATOR each start a fresh IdentityCollection. The static
 * write and read methods pass that collection along, so an instance met twice in one parcel is
 * stored once and restored as the same object. The field order in write must match read exactly,
 * because a Parcel keeps no field names and a mismatch shifts every later value.
 */
package fi.synemex.solmioqs.models.pos_message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class PosMessage$$Parcelable
    implements Parcelable, ParcelWrapper<PosMessage>
{

  private PosMessage posMessage;

  public PosMessage$$Parcelable(PosMessage posMessage) {
    this.posMessage = posMessage;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    write(posMessage, out, flags, new IdentityCollection());
  }

  public static void write(PosMessage posMessage, Parcel out, int flags, IdentityCollection parcelContext) {
    int identity = parcelContext.getKey(posMessage);
    // A key other than -1 means this instance was already written into this parcel, so only its
    // key goes out and the reader resolves it to the same object.
    if (identity != -1) {
      out.writeInt(identity);
    } else {
      // On first sighting the instance is registered and its new key written, then its fields;
      // booleans travel as ints 1 or 0.
      out.writeInt(parcelContext.put(posMessage));
      out.writeInt(posMessage.show_always_on_start ? 1 : 0);
      out.writeInt(posMessage.read ? 1 : 0);
      out.writeString(posMessage.content_message);
      out.writeString(posMessage.content_header);
      out.writeString(posMessage.description_hidden);
      out.writeInt(posMessage.id);
    }
  }

  public PosMessage getParcel() {
    return posMessage;
  }

  public static final Creator<PosMessage$$Parcelable> CREATOR = new Creator<PosMessage$$Parcelable>() {

    public PosMessage$$Parcelable createFromParcel(Parcel parcel) {
      return new PosMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public PosMessage$$Parcelable[] newArray(int size) {
      return new PosMessage$$Parcelable[size];
    }
  };

  public static PosMessage read(Parcel parcel, IdentityCollection parcelContext) {
    PosMessage posMessage;
    int id = parcel.readInt();
    if (parcelContext.containsKey(id)) {
      // A key that is still only reserved belongs to an object whose fields are still being read,
      // so returning it would hand back an unfinished instance; the read stops with an exception
      // instead.
      if (parcelContext.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      posMessage = (PosMessage) parcelContext.get(id);
    } else {
      // A slot is reserved and the new, still-empty object placed in it before any field is read.
      int reservedId = parcelContext.reserve();
      posMessage = new PosMessage();
      parcelContext.put(reservedId, posMessage);
      // Any int other than 1 reads back as false, matching the 1/0 written by write.
      posMessage.show_always_on_start = parcel.readInt() == 1;
      posMessage.read = parcel.readInt() == 1;
      posMessage.content_message = parcel.readString();
      posMessage.content_header = parcel.readString();
      posMessage.description_hidden = parcel.readString();
      posMessage.id = parcel.readInt();
      // The key read from the parcel is mapped to this object so later back-references carrying
      // that key resolve to it.
      parcelContext.put(id, posMessage);
    }
    return posMessage;
  }
}
