/*
 * Parcels a TerminalStatusModel through Parceler's identity-tracking scheme. writeToParcel and
 * CREATOR.createFromParcel open a fresh IdentityCollection and hand off to the static write and
 * read. Those can also be called with a shared collection when the model sits inside another
 * parcel. All nine status fields are strings, so the layout is one identity int followed by nine
 * strings, and read takes them in the same order write puts them.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TerminalStatusModel$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.TerminalStatusModel>
{

    private fi.synemex.solmioqs.models.TerminalStatusModel terminalStatusModel;

    public TerminalStatusModel$$Parcelable(fi.synemex.solmioqs.models.TerminalStatusModel model) {
        terminalStatusModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(terminalStatusModel, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.TerminalStatusModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not yet been written with this identityMap. Otherwise only
        // the earlier identity is written; for example, the same status object appearing twice in
        // one parcel costs one int the second time.
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap.put(model);
            parcel .writeInt(identity);
            // The parcel order, from updateProgress to batteryCharging, differs from the field
            // declaration order. read relies on this exact sequence, so adding or reordering a
            // field means changing write and read together.
            parcel .writeString(model .updateProgress);
            parcel .writeString(model .transactionStatus);
            parcel .writeString(model .updateStatus);
            parcel .writeString(model .pspConnectionAvailable);
            parcel .writeString(model .updateEta);
            parcel .writeString(model .batteryPercentage);
            parcel .writeString(model .pluggedIn);
            parcel .writeString(model .readyForTransaction);
            parcel .writeString(model .batteryCharging);
        }
    }

    @Override
    public fi.synemex.solmioqs.models.TerminalStatusModel getParcel() {
        return terminalStatusModel;
    }

    public static final Parcelable.Creator<TerminalStatusModel$$Parcelable> CREATOR = new Parcelable.Creator<TerminalStatusModel$$Parcelable>() {


        @Override
        public TerminalStatusModel$$Parcelable[] newArray(int size) {
            return new TerminalStatusModel$$Parcelable[size];
        }

        @Override
        public TerminalStatusModel$$Parcelable createFromParcel(Parcel parcel) {
            // Each incoming parcel gets its own IdentityCollection, so identities from one parcel
            // never resolve against objects from another.
            return new TerminalStatusModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    ;

    public static fi.synemex.solmioqs.models.TerminalStatusModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap.containsKey(identity)) {
            // The identity is known but its slot is still reserved, meaning no finished instance
            // was registered for it yet. A loop error is raised instead of returning a
            // placeholder.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.TerminalStatusModel) identityMap.get(identity));
        } else {
            // The empty model is registered under a reserved slot before its fields are read,
            // matching the writer's put for this object.
            int reservation = identityMap.reserve();
            fi.synemex.solmioqs.models.TerminalStatusModel model = new fi.synemex.solmioqs.models.TerminalStatusModel();
            identityMap.put(reservation, model);
            model .updateProgress = parcel .readString();
            model .transactionStatus = parcel .readString();
            model .updateStatus = parcel .readString();
            model .pspConnectionAvailable = parcel .readString();
            model .updateEta = parcel .readString();
            model .batteryPercentage = parcel .readString();
            model .pluggedIn = parcel .readString();
            model .readyForTransaction = parcel .readString();
            model .batteryCharging = parcel .readString();
            // Mapping the parcel's identity to the filled model lets any later reference with that
            // identity return this instance.
            identityMap.put(identity, model);
            return model;
        }
    }

}
