/*
 * Wraps a TerminalInfoModel so it can travel through an Android Parcel using Parceler's identity
 * tracking. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and
 * hand off to the static write and read. Other wrappers can call write and read directly to nest
 * this model inside their own parcel while sharing one collection. read must consume values in
 * exactly the order write emits them: an identity int, then the fields, with the nested
 * PrinterInfoModel in the middle.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TerminalInfoModel$$Parcelable
    implements Parcelable, ParcelWrapper<fi.synemex.solmioqs.models.TerminalInfoModel>
{

    private fi.synemex.solmioqs.models.TerminalInfoModel terminalInfoModel;

    public TerminalInfoModel$$Parcelable(fi.synemex.solmioqs.models.TerminalInfoModel model) {
        terminalInfoModel = model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(terminalInfoModel, parcel, flags, new IdentityCollection());
    }

    public static void write(fi.synemex.solmioqs.models.TerminalInfoModel model, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written with this collection. Any other value
        // means the same instance was already emitted, so only its identity int is written and the
        // reader hands back the earlier instance.
        int identity = identityMap.getKey(model);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            identity = identityMap.put(model);
            parcel .writeInt(identity);
            parcel .writeString(model .timeStamp);
            parcel .writeString(model .modelName);
            parcel .writeString(model .hardwareId);
            // The nested printer model is written inline between hardwareId and name with the same
            // identityMap, so a printer object shared with other parts of the parcel is written in
            // full only once.
            fi.synemex.solmioqs.models.PrinterInfoModel$$Parcelable.write(model .printerInfoModel, parcel, flags, identityMap);
            parcel .writeString(model .name);
            parcel .writeLong(model .linkSpeed);
            parcel .writeLong(model .terminalId);
            parcel .writeString(model .salesLocationName);
            parcel .writeString(model .version);
            parcel .writeString(model .revision);
        }
    }

    @Override
    public fi.synemex.solmioqs.models.TerminalInfoModel getParcel() {
        return terminalInfoModel;
    }

    public static final Parcelable.Creator<TerminalInfoModel$$Parcelable> CREATOR = new Parcelable.Creator<TerminalInfoModel$$Parcelable>() {


        @Override
        public TerminalInfoModel$$Parcelable[] newArray(int size) {
            return new TerminalInfoModel$$Parcelable[size];
        }

        @Override
        public TerminalInfoModel$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel keeps identities scoped to one write/read pair.
            return new TerminalInfoModel$$Parcelable(read(parcel, new IdentityCollection()));
        }
    }
    ;

    public static fi.synemex.solmioqs.models.TerminalInfoModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already in the map refers to an instance read earlier in this parcel. If its
        // slot is still only reserved, no finished instance exists for it and reading cannot go
        // on.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((fi.synemex.solmioqs.models.TerminalInfoModel) identityMap.get(identity));
        } else {
            // The empty instance is stored under a reserved slot before any field is read, so a
            // nested read that points back to this model gets this same object instead of
            // recursing.
            int reservation = identityMap.reserve();
            fi.synemex.solmioqs.models.TerminalInfoModel model = new fi.synemex.solmioqs.models.TerminalInfoModel();
            identityMap.put(reservation, model);
            model .timeStamp = parcel .readString();
            model .modelName = parcel .readString();
            model .hardwareId = parcel .readString();
            model .printerInfoModel = fi.synemex.solmioqs.models.PrinterInfoModel$$Parcelable.read(parcel, identityMap);
            model .name = parcel .readString();
            model .linkSpeed = parcel .readLong();
            model .terminalId = parcel .readLong();
            model .salesLocationName = parcel .readString();
            model .version = parcel .readString();
            model .revision = parcel .readString();
            // Mapping the identity read from the parcel to the finished model lets later
            // occurrences of that identity return it.
            identityMap.put(identity, model);
            return model;
        }
    }

}
