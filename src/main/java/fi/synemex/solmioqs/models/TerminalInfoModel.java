/*
 * Parceler-annotated data holder for a payment terminal's identity, software version, link speed
 * and optional printer details. Its fields are public so TerminalInfoModel$$Parcelable can read
 * and assign them directly. It can be built from explicit values, built empty for the parcel
 * reader, or built from a TerminalInfo.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.TerminalInfo;

import java.util.Date;

import org.parceler.Parcel;

import app.receipt.DateUtils;

@Parcel
public class TerminalInfoModel {
    public String timeStamp;
    public String hardwareId;
    public long terminalId;
    public String version;
    public String revision;
    public String modelName;
    public String name;
    public String salesLocationName;
    public long linkSpeed;
    public PrinterInfoModel printerInfoModel;

    public TerminalInfoModel( String timeStamp,
                              String hardwareId,
                              long terminalId,
                              String version,
                              String revision,
                              PrinterInfoModel printerInfoModel,
                              String modelName,
                              String name,
                              String salesLocationName,
                              long linkSpeed){
        this.timeStamp = timeStamp ;
        this.hardwareId = hardwareId ;
        this.terminalId = terminalId ;
        this.version = version;
        this.revision = revision;
        this.printerInfoModel = printerInfoModel;
        this.modelName = modelName;
        this.name = name;
        this.salesLocationName = salesLocationName;
        this.linkSpeed = linkSpeed;
    }
    /**
     * No-argument constructor used by TerminalInfoModel$$Parcelable.read, which creates an empty
     * instance and fills its fields afterwards.
     */
    public TerminalInfoModel(){}

    /**
     * Copies the TerminalInfo fields one to one. The snapshot time comes from the current clock,
     * formatted by DateUtils.formatIsoUtc, not from anything in terminalInfo.
     */
    public TerminalInfoModel(TerminalInfo terminalInfo){
        this.timeStamp = DateUtils.formatIsoUtc(new Date());
        this.hardwareId = terminalInfo.hardware_id;
        this.terminalId = terminalInfo.terminal_id;
        this.version = terminalInfo.version;
        this.revision = terminalInfo.revision;
        this.modelName = terminalInfo.model_name;
        this.name = terminalInfo.name;
        this.salesLocationName = terminalInfo.sales_location_name;
        this.linkSpeed = terminalInfo.link_speed;
        // TerminalInfo supplies no printer data here, so printerInfoModel starts null.
        this.printerInfoModel = null;
    }

}
