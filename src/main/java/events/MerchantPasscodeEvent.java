package events;

/** The merchant passcode was scanned. */
public class MerchantPasscodeEvent {
}
