/*
 * Describes a terminal type by name, service provider and connection type as strings, with enums
 * listing known providers and connection kinds. The shown code does not convert between these
 * strings and the enums.
 */
package fi.synemex.solmioqs.models.solmio;

public class PaymentTerminalType {
    public String name;
    public String service_provider;
    public String connection_type;

    public enum Provider {
        Poplatek,
        Solralio,
        TidyPay,
        VivaWallet,
        None
    }

    public enum Connection {
        WLAN,
        BLUETOOTH,
        LAN,
        INTERNET_API,
        TIDYPAY,
        USB
    }
}
