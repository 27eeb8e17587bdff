/*
 * Parceler-annotated holder for a terminal's live status: transaction readiness, PSP connectivity,
 * update progress, battery and power. Every value is kept as a nullable String, so no parsing or
 * range checks happen here. It can be built from explicit values, built empty for
 * TerminalStatusModel$$Parcelable.read, or built from a TerminalStatus.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.TerminalStatus;

import org.parceler.Parcel;

@Parcel
public class TerminalStatusModel {
    /**
     * Each field defaults to null, which is what a reader sees for any value that was not
     * supplied.
     */
    public String readyForTransaction = null;
    public String pspConnectionAvailable = null;
    public String transactionStatus = null;
    public String updateStatus = null;
    public String updateProgress = null;
    public String updateEta = null;
    public String batteryPercentage = null;
    public String batteryCharging = null;
    public String pluggedIn = null;

    /**
     * Parameters are assigned by name. Their order, which differs from both the field order and
     * the parcel order, matters only to callers passing positional arguments.
     */
    public TerminalStatusModel( String readyForTransaction,
                                String pspConnectionAvailable,
                                String transactionStatus,
                                String updateStatus,
                                String updateProgress,
                                String updateEta,
                                String batteryPercentage,
                                String batteryCharging,
                                String pluggedIn){

        this.readyForTransaction = readyForTransaction;
        this.pspConnectionAvailable = pspConnectionAvailable;
        this.transactionStatus = transactionStatus;
        this.updateStatus = updateStatus;
        this.updateProgress = updateProgress;
        this.updateEta = updateEta;
        this.batteryCharging = batteryCharging;
        this.batteryPercentage = batteryPercentage;
        this.pluggedIn = pluggedIn;
    }

    /**
     * Used by TerminalStatusModel$$Parcelable.read, which fills the fields after construction.
     */
    public TerminalStatusModel() {};

    /**
     * Copies the snake_case fields of TerminalStatus one to one with no conversion.
     */
    public TerminalStatusModel(TerminalStatus terminalStatus){
        this.readyForTransaction = terminalStatus.ready_for_transaction;
        this.pspConnectionAvailable = terminalStatus.psp_connection_available;
        this.transactionStatus = terminalStatus.transaction_status;
        this.updateStatus = terminalStatus.update_status;
        this.updateProgress = terminalStatus.update_progress;
        this.updateEta = terminalStatus.update_eta;
        this.batteryPercentage = terminalStatus.battery_percentage;
        this.batteryCharging = terminalStatus.battery_charging;
        this.pluggedIn = terminalStatus.plugged_in;
    }
}
