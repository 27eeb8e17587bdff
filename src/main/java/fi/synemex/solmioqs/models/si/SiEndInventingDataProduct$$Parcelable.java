/*
 * Lets Android pass a SiEndInventingDataProduct through a Parcel by wrapping it; CREATOR rebuilds
 * the wrapper on the receiving side. The stream holds an identity id followed by unit, quantity
 * and description. read must consume these in exactly the order write produces them. Parceler's
 * IdentityCollection maps ids to objects within one parcel, so a product met twice is written once
 * and then referenced by its id.
 */
package fi.synemex.solmioqs.models.si;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SiEndInventingDataProduct$$Parcelable implements Parcelable, ParcelWrapper{
	private SiEndInventingDataProduct dataProduct;

	public SiEndInventingDataProduct$$Parcelable(SiEndInventingDataProduct d) {
		this.dataProduct = d;
	}

	@Override
	public SiEndInventingDataProduct getParcel() {
		return dataProduct;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new IdentityCollection per call means identity sharing spans only the objects of this
		// single write.
		write(dataProduct, dest, flags, new IdentityCollection());
	}

	public static final Creator<SiEndInventingDataProduct$$Parcelable> CREATOR = new Creator<SiEndInventingDataProduct$$Parcelable>() {
		@Override
		public SiEndInventingDataProduct$$Parcelable createFromParcel(Parcel in) {
			return new SiEndInventingDataProduct$$Parcelable(read(in, new IdentityCollection()));
		}

		@Override
		public SiEndInventingDataProduct$$Parcelable[] newArray(int size) {
			return new SiEndInventingDataProduct$$Parcelable[size];
		}
	};

	/**
	 * Reads the identity id first. An id already in the context returns that stored object; any
	 * other id is followed by the product's three fields.
	 */
	public static SiEndInventingDataProduct read(Parcel parcel, IdentityCollection context) {
		int __p = parcel.readInt();
		if (context.containsKey(__p)) {
			// The id is reserved but not yet filled, so the object was requested while it was
			// still being built, and the read stops with an exception.
			if (context.isReserved(__p)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				SiEndInventingDataProduct __o = (SiEndInventingDataProduct) context.get(__p);
				return __o;
			}
		} else {
			// The instance is put into its reserved slot before its fields are read, then stored
			// under the parcel's id so that later references to that id return it.
			final int __id = context.reserve();
			final SiEndInventingDataProduct __item = new SiEndInventingDataProduct();
			context.put(__id, __item);
			__item.unit = parcel.readString();
			__item.quantity = parcel.readFloat();
			__item.description = parcel.readString();
			context.put(__p, __item);
			return __item;
		}
	}

	public static void write(SiEndInventingDataProduct instance, Parcel parcel, int flags, IdentityCollection context) {
		int __id = context.getKey(instance);
		// A product already written in this context is written as its id alone, with no fields.
		if (__id != -1) {
			parcel.writeInt(__id);
		} else {
			// The id from put is written first, then unit, quantity and description, matching the
			// order that read expects.
			parcel.writeInt(context.put(instance));
			parcel.writeString(instance.unit);
			parcel.writeFloat(instance.quantity);
			parcel.writeString(instance.description);
		}
	}
}
