package events;

/** Opens the voucher scan. */
public class OpenVoucherEvent {
}
