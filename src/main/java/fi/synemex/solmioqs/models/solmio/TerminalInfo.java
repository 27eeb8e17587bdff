/*
 * Plain holder for a terminal's identity, hardware, model, location, link speed and software
 * version fields.
 */
package fi.synemex.solmioqs.models.solmio;

public class TerminalInfo {
    public long terminal_id;
    public String name;
    public String hardware_id;
    public String model_name;
    public String sales_location_name;
    public long link_speed;
    public String version;
    public String revision;
}
