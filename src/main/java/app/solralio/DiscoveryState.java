/*
 * Three discovery phases: unknown, discovering and known.
 */
package app.solralio;

public enum DiscoveryState {
    UNKNOWN,
    DISCOVERING,
    KNOWN
}
