/*
 * Wraps a GridItemRaw so it can pass through an Android Parcel, writing and reading its twelve
 * fields in one fixed order. writeToParcel and CREATOR each start a fresh IdentityCollection. The
 * static write and read methods share it, so a repeated instance is written once as a key and read
 * back as the same object. The order here differs from the declaration order in GridItemRaw, but
 * write and read must keep the same order as each other, since every value is read by position
 * alone.
 */
package fi.synemex.solmioqs.models.product_grid;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;
public class GridItemRaw$$Parcelable
    implements Parcelable, ParcelWrapper<GridItemRaw>
{

  private GridItemRaw gridItemRaw;

  public GridItemRaw$$Parcelable(GridItemRaw gridItemRaw) {
    this.gridItemRaw = gridItemRaw;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    write(gridItemRaw, out, flags, new IdentityCollection());
  }

  public static void write(GridItemRaw gridItemRaw, Parcel out, int flags, IdentityCollection parcelContext) {
    int identity = parcelContext.getKey(gridItemRaw);
    // A key other than -1 means this instance is already in the parcel, so only that key is
    // written as a back-reference.
    if (identity != -1) {
      out.writeInt(identity);
    } else {
      // On first sighting the instance is registered and its new key written before its fields.
      out.writeInt(parcelContext.put(gridItemRaw));
      out.writeInt(gridItemRaw.predefined_discount);
      out.writeLong(gridItemRaw.product);
      out.writeString(gridItemRaw.button_text_1);
      out.writeInt(gridItemRaw.linked_grid_page);
      out.writeInt(gridItemRaw.productbundle);
      out.writeString(gridItemRaw.button_text_2);
      out.writeString(gridItemRaw.item_type);
      // The float goes out with writeFloat and must come back with readFloat at the same position.
      out.writeFloat(gridItemRaw.discount_value);
      out.writeInt(gridItemRaw.id);
      out.writeString(gridItemRaw.discount_type);
      out.writeString(gridItemRaw.color_code);
      out.writeInt(gridItemRaw.ordinal);
    }
  }

  public GridItemRaw getParcel() {
    return gridItemRaw;
  }

  public static final Creator<GridItemRaw$$Parcelable> CREATOR = new Creator<GridItemRaw$$Parcelable>() {

    public GridItemRaw$$Parcelable createFromParcel(Parcel parcel) {
      return new GridItemRaw$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public GridItemRaw$$Parcelable[] newArray(int size) {
      return new GridItemRaw$$Parcelable[size];
    }
  };

  public static GridItemRaw read(Parcel parcel, IdentityCollection parcelContext) {
    GridItemRaw gridItemRaw;
    int id = parcel.readInt();
    if (parcelContext.containsKey(id)) {
      // A key that is still only reserved points to an object whose fields are still being read,
      // so returning it would expose an unfinished instance; the read stops with an exception
      // instead.
      if (parcelContext.isReserved(id)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      gridItemRaw = (GridItemRaw) parcelContext.get(id);
    } else {
      // A slot is reserved and the new, empty object stored in it before any field is read.
      int reservedId = parcelContext.reserve();
      gridItemRaw = new GridItemRaw();
      parcelContext.put(reservedId, gridItemRaw);
      // The -1 defaults that GridItemRaw gives productbundle and predefined_discount are replaced
      // by whatever the parcel holds.
      gridItemRaw.predefined_discount = parcel.readInt();
      gridItemRaw.product = parcel.readLong();
      gridItemRaw.button_text_1 = parcel.readString();
      gridItemRaw.linked_grid_page = parcel.readInt();
      gridItemRaw.productbundle = parcel.readInt();
      gridItemRaw.button_text_2 = parcel.readString();
      gridItemRaw.item_type = parcel.readString();
      gridItemRaw.discount_value = parcel.readFloat();
      gridItemRaw.id = parcel.readInt();
      gridItemRaw.discount_type = parcel.readString();
      gridItemRaw.color_code = parcel.readString();
      gridItemRaw.ordinal = parcel.readInt();
      // The key read from the parcel is mapped to this object so later back-references with that
      // key resolve to it.
      parcelContext.put(id, gridItemRaw);
    }
    return gridItemRaw;
  }
}
