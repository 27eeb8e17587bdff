/*
 * Holds a message received from a payment terminal, copied from a PosMessage with its timestamp
 * string turned into a Date. It can also be created empty so the Parcelable wrapper can fill it.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.cpt.PosMessage;

import java.util.Date;

import org.parceler.Parcel;

import app.receipt.DateUtils;

@Parcel
public class PosMessageModel {
    public int protocolVersion;
    public String ptHardwareId;
    public int ptLogicalId;
    public String message;
    public Date date;
    public String ptVersion;
    public String ptRevision;

    public PosMessageModel(PosMessage posMessage) {
        // posMessage must be non-null. date holds whatever DateUtils.parseDate returns for the
        // timestamp.
        protocolVersion = posMessage.protocol_version;
        date = DateUtils.parseDate(posMessage.timestamp);
        ptHardwareId = posMessage.pt_hardware_id;
        ptLogicalId = posMessage.pt_logical_id;
        ptVersion = posMessage.pt_version;
        ptRevision = posMessage.pt_revision;
        message = posMessage.message;
    }

    /**
     * Used by the Parcelable wrapper's read(), which sets every field afterwards.
     */
    public PosMessageModel() {

    }
}
