/*
 * Holds the connection details of one payment terminal, copied from a server PaymentTerminal,
 * along with the cloud API login of the company the terminal belongs to.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.Company;
import fi.synemex.solmioqs.models.solmio.PaymentTerminal;

import org.parceler.Parcel;

@Parcel
public class PaymentTerminalModel
{
    public String name;

    public int port;
    public String ip;
    public int kioskId;

    public String macAddress;
    public String apiKey;
    public PaymentTerminalTypeModel paymentTerminalType;

    public int id;

    public String serialNumber;

    public String cloudApiId;
    public String cloudApiPassword;
    public String cloudApiUsername;

    public PaymentTerminalModel(){}

    /**
     * company must be non-null, since its credentials are read unconditionally.
     * paymentTerminalType stays null when the terminal has no device type.
     */
    public PaymentTerminalModel(PaymentTerminal terminal, Company company)
    {
        id = terminal.id;
        name = terminal.name;
        ip = terminal.ip;
        port = terminal.port;
        macAddress = terminal.mac_address;
        apiKey = terminal.api_key;
        kioskId = terminal.kiosk;
        serialNumber = terminal.serial_number;
        cloudApiId = terminal.cloud_api_id;
        cloudApiUsername = company.cloud_api_username;
        cloudApiPassword = company.cloud_api_password;

        if (terminal.device_type != null) {
            paymentTerminalType = new PaymentTerminalTypeModel(terminal.device_type);
        }
    }
}
