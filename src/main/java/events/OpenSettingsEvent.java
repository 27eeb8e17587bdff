package events;

/** Opens the settings. */
public class OpenSettingsEvent {
}
