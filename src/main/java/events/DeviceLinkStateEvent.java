package events;

/** This install was linked to a POS device (created: a new device was created for it). */
public class DeviceLinkStateEvent {
    public final boolean created;

    public DeviceLinkStateEvent(boolean created) {
        this.created = created;
    }
}
