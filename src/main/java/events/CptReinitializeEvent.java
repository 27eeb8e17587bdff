package events;

/** Asks the terminal connection manager to look for the terminal again. */
public class CptReinitializeEvent {
}
