/*
 * Holds a payment terminal type as a name plus typed provider and connection enums. It is built
 * from the string-based PaymentTerminalType, or left empty by the no-argument constructor so the
 * Parcelable wrapper can fill it.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;

import org.parceler.Parcel;

@Parcel
public class PaymentTerminalTypeModel {
    public String name;
    public PaymentTerminalType.Provider service_provider;
    public PaymentTerminalType.Connection connection_type;
    /**
     * type, type.service_provider and type.connection_type must all be non-null, because
     * toUpperCase is called on both strings. name is copied as given.
     */
    public PaymentTerminalTypeModel(PaymentTerminalType type) {
        name = type.name;
        // Matching ignores case, so "solralio" also gives Solralio. An unknown provider becomes
        // None.
        switch (type.service_provider.toUpperCase()) {
            case "VIVAWALLET":
                service_provider = PaymentTerminalType.Provider.VivaWallet;
                break;
            case "SOLRALIO":
                service_provider = PaymentTerminalType.Provider.Solralio;
                break;
            case "POPLATEK":
                service_provider = PaymentTerminalType.Provider.Poplatek;
                break;
            default:
                service_provider = PaymentTerminalType.Provider.None;
                break;
        }
        // Connection matching also ignores case, but an unrecognised value falls back to WLAN. For
        // example, "lan" gives LAN and "serial" gives WLAN.
        switch (type.connection_type.toUpperCase()) {
            case "INTERNET_API":
                connection_type = PaymentTerminalType.Connection.INTERNET_API;
                break;
            case "WLAN":
                connection_type = PaymentTerminalType.Connection.WLAN;
                break;
            case "LAN":
                connection_type = PaymentTerminalType.Connection.LAN;
                break;
            case "USB":
                connection_type = PaymentTerminalType.Connection.USB;
                break;
            case "BLUETOOTH":
                connection_type = PaymentTerminalType.Connection.BLUETOOTH;
                break;
            default:
                connection_type = PaymentTerminalType.Connection.WLAN;
                break;
        }
    }
    /**
     * The Parcelable wrapper's read() uses this constructor and then sets all three fields.
     */
    public PaymentTerminalTypeModel() {

    }
}
