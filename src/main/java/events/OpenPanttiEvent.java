package events;

/** Opens the deposit (pantti) app. */
public class OpenPanttiEvent {
}
