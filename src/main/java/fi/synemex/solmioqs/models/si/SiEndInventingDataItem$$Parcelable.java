/*
 * Wraps a SiEndInventingDataItem so Android can carry it in a Parcel, and rebuilds it on the other
 * side through CREATOR. write stores an identity id followed by unit, quantity and
 * raw_material__name. read takes the id first and then either returns the instance already built
 * under that id or reads the three fields in the same order. Parceler's IdentityCollection tracks
 * the instances in one parcel, so each instance is written in full only once.
 */
package fi.synemex.solmioqs.models.si;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SiEndInventingDataItem$$Parcelable implements Parcelable, ParcelWrapper{

	private SiEndInventingDataItem dataItem;

	public SiEndInventingDataItem$$Parcelable(SiEndInventingDataItem d) {
		this.dataItem = d;
	}

	@Override
	public SiEndInventingDataItem getParcel() {
		return dataItem;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each top-level write starts a new identity context, so shared instances are tracked only
		// within this one parcel.
		write(dataItem, dest, flags, new IdentityCollection());
	}

	public static final Creator<SiEndInventingDataItem$$Parcelable> CREATOR = new Creator<SiEndInventingDataItem$$Parcelable>() {
		@Override
		public SiEndInventingDataItem$$Parcelable createFromParcel(Parcel in) {
			return new SiEndInventingDataItem$$Parcelable(read(in, new IdentityCollection()));
		}

		@Override
		public SiEndInventingDataItem$$Parcelable[] newArray(int size) {
			return new SiEndInventingDataItem$$Parcelable[size];
		}
	};

	/**
	 * The first int is the identity id written by write. A known id returns the object already
	 * built for it; a new id means the three fields follow.
	 */
	public static SiEndInventingDataItem read(Parcel parcel, IdentityCollection context) {
		int __p = parcel.readInt();
		if (context.containsKey(__p)) {
			if (context.isReserved(__p)) {
				// A reserved but unfilled id means the object was referenced while it was still
				// being built, which cannot be resolved here.
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				SiEndInventingDataItem __o = (SiEndInventingDataItem) context.get(__p);
				return __o;
			}
		} else {
			// The new instance is registered under a reserved slot before its fields are read; the
			// parcel's id is then mapped to it so that later references to the same id return this
			// object.
			final int __id = context.reserve();
			final SiEndInventingDataItem __item = new SiEndInventingDataItem();
			context.put(__id, __item);
			__item.unit = parcel.readString();
			__item.quantity = parcel.readFloat();
			__item.raw_material__name = parcel.readString();
			context.put(__p, __item);
			return __item;
		}
	}

	public static void write(SiEndInventingDataItem instance, Parcel parcel, int flags, IdentityCollection context) {
		int __id = context.getKey(instance);
		// An instance already written in this context is written as its id alone, and read returns
		// the stored object for it.
		if (__id != -1) {
			parcel.writeInt(__id);
		} else {
			// put assigns the new id that read consumes first. The fields must follow in exactly
			// the order read expects: unit, quantity, name.
			parcel.writeInt(context.put(instance));
			parcel.writeString(instance.unit);
			parcel.writeFloat(instance.quantity);
			parcel.writeString(instance.raw_material__name);
		}
	}
}
