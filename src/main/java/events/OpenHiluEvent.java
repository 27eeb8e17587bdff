package events;

/** Opens the Hilu account view. */
public class OpenHiluEvent {
}
