package app.events;

/** A yes/no signal between the payment screens (true: the payment view is done). */
public class BooleanEvent {
    public final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
