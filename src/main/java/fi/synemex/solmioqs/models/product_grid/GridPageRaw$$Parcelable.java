/*
 * Serializes and restores a GridPageRaw in an Android Parcel, using an identity table so that an
 * instance met twice is written once and afterwards referenced only by its key. write emits a key
 * followed by the fields, or just the key for an instance already seen. read mirrors this and
 * returns the earlier instance for a known key. The field order in read and write must stay
 * identical, because the Parcel holds no field names. Each top-level Parcelable call starts with a
 * fresh IdentityCollection, while nested GridItemRaw entries share the caller's collection.
 */
package fi.synemex.solmioqs.models.product_grid;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for the @Parcel annotated {@link GridPageRaw}; its fields are
 * read and written by the static read and write methods of this class.
 */
public class GridPageRaw$$Parcelable
    implements Parcelable, ParcelWrapper<GridPageRaw>
{

  private GridPageRaw gridPageRaw$$0;

  public GridPageRaw$$Parcelable(GridPageRaw $$delegate) {
    gridPageRaw$$0 = $$delegate;
  }

  public static final GridPageRaw$$Parcelable.Creator<GridPageRaw$$Parcelable> CREATOR
      = new GridPageRaw$$Parcelable.Creator<GridPageRaw$$Parcelable>() {

    @Override
    public GridPageRaw$$Parcelable createFromParcel(Parcel parcel) {
      return new GridPageRaw$$Parcelable(GridPageRaw$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public GridPageRaw$$Parcelable[] newArray(int size) {
      return new GridPageRaw$$Parcelable[size];
    }

  };

  public static GridPageRaw read(Parcel parcel, IdentityCollection parcelContext) {
    int id$$0 = parcel.readInt();
    GridPageRaw gridPageRaw$$1;
    // A known key means this instance was already read earlier in the same pass, so the same
    // object is returned rather than a copy.
    if (parcelContext.containsKey(id$$0)) {
      if (parcelContext.isReserved(id$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      gridPageRaw$$1 = (GridPageRaw) parcelContext.get(id$$0);
    } else  {
      // The new instance is stored under a freshly reserved key before its fields are read, so
      // nested items that refer back to it resolve to this object. Once complete, it is stored
      // again under the key read from the Parcel.
      int id$$1 = parcelContext.reserve();
      gridPageRaw$$1 = new GridPageRaw();
      parcelContext.put(id$$1, gridPageRaw$$1);
      gridPageRaw$$1.size = parcel.readInt();
      gridPageRaw$$1.name = parcel.readString();
      gridPageRaw$$1.company = parcel.readInt();
      gridPageRaw$$1.id = parcel.readInt();
      {
        GridItemRaw[] gridItemRaw$$13;
        int int$$0 = parcel.readInt();
        GridItemRaw[] gridItemRaw$$12;
        // A negative length stands for a null array, matching the -1 that write emits.
        if (int$$0 < 0) {
          gridItemRaw$$12 = null;
        } else {
          gridItemRaw$$12 = new GridItemRaw[int$$0];
          for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
            gridItemRaw$$12[int$$1] = GridItemRaw$$Parcelable.read(parcel, parcelContext);
          }
        }
        gridItemRaw$$13 = gridItemRaw$$12;
        gridPageRaw$$1.items = gridItemRaw$$13;
      }
      gridPageRaw$$1.color_code = parcel.readString();
      parcelContext.put(id$$0, gridPageRaw$$1);
    }
    return gridPageRaw$$1;
  }

  public static void write(final GridPageRaw gridPageRaw$$2, Parcel parcel$$0, int flags, IdentityCollection parcelContext$$0) {
    int id$$2 = parcelContext$$0.getKey(gridPageRaw$$2);
    if (id$$2 != -1) {
      // Condition occurs when object is being referenced by a class which it itself references
      // (circular reference) or when an object is repeated (two distinct references to the same object).
      parcel$$0.writeInt(id$$2);
    } else {
      // put registers the page and returns its new key, which read later takes as the key of the
      // instance it builds.
      parcel$$0.writeInt(parcelContext$$0.put(gridPageRaw$$2));
      parcel$$0.writeInt(gridPageRaw$$2.size);
      parcel$$0.writeString(gridPageRaw$$2.name);
      parcel$$0.writeInt(gridPageRaw$$2.company);
      parcel$$0.writeInt(gridPageRaw$$2.id);
      if (gridPageRaw$$2.items == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(gridPageRaw$$2.items.length);
        for (GridItemRaw gridItemRaw$$10 : gridPageRaw$$2.items) {
          GridItemRaw$$Parcelable.write(gridItemRaw$$10, parcel$$0, flags, parcelContext$$0);
        }
      }
      parcel$$0.writeString(gridPageRaw$$2.color_code);
    }
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(gridPageRaw$$0, parcel$$1, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GridPageRaw getParcel() {
    return gridPageRaw$$0;
  }

}
