/*
 * Plain holder for terminal status values. Every field is a String, including ones named like
 * numbers or flags, and nothing here parses them.
 */
package fi.synemex.solmioqs.models.solmio;

public class TerminalStatus {
    public String transaction_status;
    public String battery_charging;
    public String update_eta;
    public String psp_connection_available;
    public String ready_for_transaction;
    public String battery_percentage;
    public String plugged_in;
    public String update_status;
    public String update_progress;
}
