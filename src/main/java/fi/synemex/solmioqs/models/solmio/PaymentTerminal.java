/*
 * Plain data holder for one payment terminal: numeric id, name, network address and port, kiosk
 * number, cloud API id and key, serial number, and its device type.
 */
package fi.synemex.solmioqs.models.solmio;

public class PaymentTerminal {
    public int id;
    public String name;
    public String ip;
    public String mac_address;
    public int port;
    public int kiosk;
    public String cloud_api_id;
    public String api_key;
    public String serial_number;
    public PaymentTerminalType device_type;
}
