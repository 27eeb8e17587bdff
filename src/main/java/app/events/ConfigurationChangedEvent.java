package app.events;

/** A new POS configuration was applied. */
public class ConfigurationChangedEvent {
}
